/*
 * For user-owned topics, shows a hint toast and asks the HomeFour activity to open its edit dialog
 * in RENAME mode with the Title level and the current title, then redraws the list.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.TaskItem;
import app.ui.ToastUtils;

public final class RenameTopicClickListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter adapter;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        if (this.item.owner.equals("Users")) {
            ToastUtils.show(this.adapter.activity, "Rename All Topics");
            this.adapter.activity.showEditDialog(view, "Title", this.item.title, "RENAME");
            this.adapter.notifyDataSetChanged();
            return;
        }
        // Other owners only get a toast and no dialog.
        ToastUtils.show(this.adapter.activity, "Admin Files Cant Be Deleted");
    }

    public RenameTopicClickListener(HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.adapter = itemAdapter;
        this.item = taskItem;
    }
}
