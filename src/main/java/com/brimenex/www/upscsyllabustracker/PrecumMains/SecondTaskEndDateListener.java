/*
 * On click, parses the topic's endTime with the screen's simpleDateFormat2 and shows it in a toast
 * as day-month-year with 24-hour time.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import model.FileItem;
import app.ui.ToastUtils;

public final class SecondTaskEndDateListener implements View.OnClickListener {
    public final HomeSecond.TopicAdapter host;
    public final FileItem item;

    @Override
    public final void onClick(View view) {
        // If parsing fails, the trace is printed and this Date's current time is shown. The label
        // is joined to the date with no space.
        Date date = new Date();
        try {
            date = host.screen.simpleDateFormat2.parse(item.endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String endDate = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(date);
        String writeLogs = new StringBuilder("Your Task Ends On").append(endDate).toString();
        ToastUtils.show(host.screen, writeLogs);
    }

    public SecondTaskEndDateListener(HomeSecond.TopicAdapter topicAdapter, FileItem fileItem) {
        this.host = topicAdapter;
        this.item = fileItem;
    }
}
