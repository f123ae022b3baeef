/*
 * Shows a toast with the end date of one TitlePage task. The task's endDate text is parsed with
 * TitlePage's dateTimeFormat and reformatted with displayDateFormat.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

import java.text.ParseException;
import java.util.Date;

import model.TaskRecord;
import app.ui.ToastUtils;

public final class TitleTaskEndClickListener implements View.OnClickListener {
    public final TitlePage.TitleAdapter titlePageRef;
    public final TaskRecord task;

    public TitleTaskEndClickListener(TitlePage.TitleAdapter titleAdapterRef, TaskRecord timeRecord) {
        this.titlePageRef = titleAdapterRef;
        this.task = timeRecord;
    }

    @Override
    public void onClick(View view) {
        // This defaults to the current time, so a failed parse reports the moment of the click
        // instead of the task's end.
        Date endDate = new Date();
        try{
            endDate = titlePageRef.titlePage.dateTimeFormat.parse(task.endDate);
        }
        catch (ParseException e){
            e.printStackTrace();
        }
        String endOn = "Your Task Ends On";
        endOn += titlePageRef.titlePage.displayDateFormat.format(endDate);
        ToastUtils.show(titlePageRef.titlePage,endOn);

    }
}
