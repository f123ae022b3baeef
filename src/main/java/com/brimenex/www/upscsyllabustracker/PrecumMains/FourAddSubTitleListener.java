/*
 * On click, calls the screen's showEditDialog in "ADD" mode with the kind "SubTitle", passing the
 * clicked task's title. It holds no state beyond the adapter and item given at construction.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.TaskItem;

public final class FourAddSubTitleListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter host;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        this.host.screen.showEditDialog(view, "SubTitle", this.item.title, "ADD");
    }

    public FourAddSubTitleListener(HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.host = itemAdapter;
        this.item = taskItem;
    }
}
