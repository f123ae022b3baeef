/*
 * On click, shows a toast with the task's hoursPrepared value appended to a fixed label. The value
 * comes from the TaskItem captured when this listener was built.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.TaskItem;
import app.ui.ToastUtils;

public final class FourShowHoursPreparedListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter host;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        String writeLogs = new StringBuilder("Number Of Hour You Have Prepared  :: ")
                .append(String.valueOf(item.hoursPrepared)).toString();
        ToastUtils.show(host.screen, writeLogs);
    }

    public FourShowHoursPreparedListener(HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.host = itemAdapter;
        this.item = taskItem;
    }
}
