/*
 * On click, parses the task's endTime with the screen's dateFormat and shows it in a toast,
 * reformatted as day-month-year with 24-hour time.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.TaskItem;
import app.ui.ToastUtils;

public final class FourTaskEndDateListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter host;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        // This Date is the fallback: if parsing fails, the stack trace is printed and the current
        // time is shown instead.
        Date date = new Date();
        try {
            date = host.screen.dateFormat.parse(item.endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String endDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);
        // The label and the formatted date are joined with no space between them.
        String writeLogs = new StringBuilder("Your Task Ends On").append(endDate).toString();
        ToastUtils.show(host.screen, writeLogs);
    }

    public FourTaskEndDateListener(HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.host = itemAdapter;
        this.item = taskItem;
    }
}
