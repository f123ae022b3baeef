/*
 * Starts renaming a syllabus topic on a tap. After the ad-free-or-online access check,
 * user-created topics (kind "Users") open the fragment's add-or-rename dialog in RENAME mode, and
 * other topics get a toast.
 */
package app.home;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.NetworkUtils;
import model.FileItem;
import app.ui.ToastUtils;

public final class TopicRenameListener implements View.OnClickListener {

    public final MicroSyllabusFragment.SubjectAdapter owner;
    public final FileItem topic;

    public TopicRenameListener(MicroSyllabusFragment.SubjectAdapter owner, FileItem topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        MicroSyllabusFragment fragment = this.owner.fragment;
        if (fragment.adsStatus.equals(fragment.getResources().getString(R.string.AdsFree)) || NetworkUtils.isOnline(owner.fragment.rootView.getContext())) {
            owner.fragment.hasLoaded = true;
        } else {
            owner.fragment.hasLoaded = false;
            ToastUtils.show(owner.fragment.getActivity(), "Required Internet Connection to Use Free Service");
        }
        if (owner.fragment.hasLoaded) {
            if (this.topic.kind.equals("Users")) {
                // Passes "Subject", the current subject text and the "RENAME" mode to the
                // fragment's dialog; the redraw that follows runs as soon as this call returns.
                owner.fragment.showAddOrRenameDialog(v, "Subject", this.topic.subject, "RENAME");
                owner.notifyDataSetChanged();
            } else {
                ToastUtils.show(owner.fragment.getActivity(), "Admin Files Cant Be Renamed and you can Delete only what you have Created");
            }
        }
    }
}
