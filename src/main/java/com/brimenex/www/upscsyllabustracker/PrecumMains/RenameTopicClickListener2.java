/*
 * Opens the rename dialog for a HomeThird row's main title, but only for rows whose createdBy is
 * exactly "Users". Any other creator gets a refusal toast.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.SubTopicEntry;
import app.ui.ToastUtils;

public final class RenameTopicClickListener2 implements View.OnClickListener {
    public final SubTopicEntry topic;
    public final HomeThird.TaskAdapter holder;

    public RenameTopicClickListener2(HomeThird.TaskAdapter holder, SubTopicEntry topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public final void onClick(View v) {
        if (topic.createdBy.equals("Users")) {
            ToastUtils.show(holder.owner, "Rename All Topics");
            // Uses RENAME mode with the MainTitle field and the row's current main title, after
            // the toast is shown.
            holder.owner.showSubjectDialog(v, "MainTitle", topic.mainTitle, "RENAME");
            holder.notifyDataSetChanged();
        } else {
            ToastUtils.show(holder.owner, "Admin Files Cant Be Renamed");
        }
    }
}
