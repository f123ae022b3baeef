/*
 * On click, shows a toast with the bound title's hoursPrepared value, converted with
 * String.valueOf and using the HomeFour activity as context; nothing else changes.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.TaskItem;
import app.ui.ToastUtils;

public final class ShowTopicHoursClickListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter adapter;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        ToastUtils.show(this.adapter.activity, "No of Hours You Preparaed  : " + String.valueOf(this.item.hoursPrepared));
    }

    public ShowTopicHoursClickListener(HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.adapter = itemAdapter;
        this.item = taskItem;
    }
}
