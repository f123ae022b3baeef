/*
 * Opens the add dialog for a sub-subject under the clicked item's subject, but only after a gate:
 * unless adsStatus equals the AdsFree string resource, the device must be online, otherwise a
 * toast explains why nothing opens.
 */
package app.home;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import model.FileItem;
import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class AddSubSubjectListener implements View.OnClickListener
{
    private final MicroSyllabusFragment.SubjectAdapter holder;
    private final FileItem item;

    public AddSubSubjectListener(MicroSyllabusFragment.SubjectAdapter holder, FileItem item)
    {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // hasLoaded is a field on the shared fragment that every click overwrites, so it only
        // reflects the result of the latest gate check.
        if (!holder.fragment.adsStatus.equals(holder.fragment.getResources().getString(R.string.AdsFree))) {
            if (NetworkUtils.isOnline(holder.fragment.rootView.getContext())) {
                holder.fragment.hasLoaded = true;
            } else {
                holder.fragment.hasLoaded = false;
                ToastUtils.showToast(holder.fragment.getActivity(), "Required Internet Connection to Use Free Service");
            }
        } else {
            holder.fragment.hasLoaded = true;
        }

        if (holder.fragment.hasLoaded) {
            holder.fragment.showAddOrRenameDialog(view, "SubSubject", item.subject, "ADD");
        }
    }
}
