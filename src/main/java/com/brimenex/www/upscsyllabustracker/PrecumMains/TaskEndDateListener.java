/*
 * Shows a toast with a task's end time, parsed from the item's stored text with the host's
 * timestampFormat and reformatted as day-month-year with 24-hour time.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.SubTopicEntry;
import app.ui.ToastUtils;

public final class TaskEndDateListener implements View.OnClickListener {
    public final HomeThird.TaskAdapter topicAdapter;
    public final SubTopicEntry item;

    public TaskEndDateListener(HomeThird.TaskAdapter topicAdapter, SubTopicEntry item) {
        this.topicAdapter = topicAdapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        Date taskEnd = new Date();
        try {
            // If parsing fails, the stack trace is printed and taskEnd keeps its initial value,
            // the current moment, so the toast shows the time of the tap.
            taskEnd = topicAdapter.outer.timestampFormat.parse(item.taskEnd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        String message = "Your Task Ends On".concat(df.format(taskEnd));
        ToastUtils.show(topicAdapter.outer, message);
    }
}
