/*
 * Shows a toast with the end date of one topic row. The row's stored endDate text is parsed with
 * OptionalDescription's dateTimeFormat and then reformatted with its DateFormat.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

import java.text.ParseException;
import java.util.Date;

import model.NotesEntry;
import app.ui.ToastUtils;

public final class OptionalTaskEndClickListener implements View.OnClickListener {
    public final OptionalDescription.TopicAdapter adapter;
    public final NotesEntry row;

    public OptionalTaskEndClickListener(OptionalDescription.TopicAdapter adapterRef, NotesEntry timeRecord) {
        this.adapter = adapterRef;
        this.row = timeRecord;
    }

    @Override
    public void onClick(View view) {
        // This starts as the current time, so if parsing fails the toast reports the moment of the
        // click instead of a stored date.
        Date endDate = new Date();
        try{
            endDate = adapter.optionalDescription.dateTimeFormat.parse(row.endDate);
        }
        catch (ParseException e){
            e.printStackTrace();
        }
        String endOn = "Your Task Ends On";
        endOn += adapter.optionalDescription.DateFormat.format(endDate);
        ToastUtils.show(adapter.optionalDescription,endOn);
    }
}
