/*
 * Gates the add-subject dialog for a HomeSecond topic row. The owner's timeChanged flag is set
 * from the ads status and a connectivity check, and the dialog opens only when that flag ends up
 * true.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;
import model.FileItem;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class AddSubjectClickListener implements View.OnClickListener {
    public final FileItem topic;
    public final HomeSecond.TopicAdapter holder;

    public AddSubjectClickListener(HomeSecond.TopicAdapter holder, FileItem topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public final void onClick(View v) {
        // Adding is allowed when ads free or when an internet connection is available
        if (holder.owner.adsStatus.equals(holder.owner.getResources().getString(R.string.AdsFree))) {
            holder.owner.timeChanged = true;
        } else {
            if (NetworkUtils.isConnected(v.getContext())) {
                holder.owner.timeChanged = true;
            } else {
                holder.owner.timeChanged = false;
                ToastUtils.show(holder.owner, "Required Internet Connection to Use Free Service");
            }
        }
        // The result stays in the owner's public timeChanged field after this click. The dialog
        // gets the MainTitle field, this row's mainTitle and ADD mode.
        if (holder.owner.timeChanged) {
            holder.owner.showSubjectDialog(v, "MainTitle", topic.mainTitle, "ADD");
        }
    }
}
