/*
 * On click, parses the item's endDate with the activity's dateFormat and shows it in a toast,
 * reformatted as day-month-year with a 24-hour time.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.TaskItem;
import app.ui.ToastUtils;

public final class ShowTaskEndDateClickListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter adapter;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        Date date = new Date();
        try {
            // If parsing fails, the stack trace is printed and the current time, set just above,
            // is shown instead.
            date = this.adapter.activity.dateFormat.parse(this.item.endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        ToastUtils.show(this.adapter.activity, "Your Task Ends On" + simpleDateFormat.format(date));
    }

    public ShowTaskEndDateClickListener(HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.adapter = itemAdapter;
        this.item = taskItem;
    }
}
