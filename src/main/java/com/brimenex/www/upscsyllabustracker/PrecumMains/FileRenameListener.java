/*
 * Lets a user rename a file they own. After the ads-status or network check sets the host's
 * timeChanged flag, a "Users" file opens the host's subject dialog in RENAME mode, prefilled with
 * its sub-subject.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;
import model.FileItem;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class FileRenameListener implements View.OnClickListener {

    public final HomeSecond.TopicAdapter adapter;
    public final FileItem file;

    public FileRenameListener(HomeSecond.TopicAdapter adapter, FileItem file) {
        this.adapter = adapter;
        this.file = file;
    }

    @Override
    public final void onClick(final View view) {
        if (adapter.outer.adsStatus.equals(adapter.outer.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(view.getContext())) {
            adapter.outer.timeChanged = true;
        } else {
            adapter.outer.timeChanged = false;
            ToastUtils.show(adapter.outer, "Required Internet Connection to Use Free Service");
        }
        if (adapter.outer.timeChanged) {
            // Ownership is matched exactly against "Users"; any other value, including a
            // differently cased one, gets the refusal toast.
            if (file.owner.equals("Users")) {
                adapter.outer.showSubjectDialog(view, "Subject", file.subSubject, "RENAME");
                // The redraw runs as soon as showSubjectDialog returns.
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(adapter.outer, "Admin Files Cant be Rename");
            }

        }

    }
}
