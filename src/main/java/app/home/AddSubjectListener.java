/*
 * Runs the same free-service gate as the sub-subject listener and, when it passes, opens the add
 * dialog for a top-level subject.
 */
package app.home;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class AddSubjectListener implements View.OnClickListener
{
    private final MicroSyllabusFragment.SubjectAdapter holder;

    public AddSubjectListener(MicroSyllabusFragment.SubjectAdapter holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view)
    {
        // Without an ads-free status, being offline sets hasLoaded to false and blocks the dialog;
        // with an ads-free status, no network check is made.
        if(!holder.fragment.adsStatus.equals(holder.fragment.getResources().getString(R.string.AdsFree)))
        {
            if(NetworkUtils.isOnline(holder.fragment.rootView.getContext()))
            {
                holder.fragment.hasLoaded = true;
            }
            else
            {
                holder.fragment.hasLoaded = false;
                ToastUtils.showToast(holder.fragment.getActivity(),"Required Internet Connection to Use Free Service");
            }
        }else
        {
            holder.fragment.hasLoaded = true;
        }

        if(holder.fragment.hasLoaded)
        {
            // Passes "No Data" where the sub-subject listener passes the parent subject, together
            // with the "Subject" kind and the "ADD" action.
            holder.fragment.showAddOrRenameDialog(view, "Subject", "No Data", "ADD");
        }
    }
}
