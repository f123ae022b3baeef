/*
 * Shows a fixed "We Are Working On these" toast through ToastUtils, using the fragment's activity
 * as the context.
 */
package app.home;

import android.view.View;

import app.ui.ToastUtils;

public final class WorkInProgressListener implements View.OnClickListener
{

    private final MicroSyllabusFragment.SubjectAdapter holder;

    public WorkInProgressListener(MicroSyllabusFragment.SubjectAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        ToastUtils.showToast(holder.fragment.getActivity(),"We Are Working On these");
    }
}
