/*
 * Shows when one StudySession started. The session's startTime text is parsed with
 * StudyCalculator's fullFormat into the activity's shared startTime field, then reformatted with
 * dateTimeFormat for a toast.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;

import model.StudySession;

public final class TaskStartClickListener implements View.OnClickListener {
    public final StudyCalculator.SessionAdapter calculatorRef;
    public final StudySession timeRecord;

    public TaskStartClickListener(StudyCalculator.SessionAdapter calculatorRef, StudySession timeRecord) {
        this.calculatorRef = calculatorRef;
        this.timeRecord = timeRecord;
    }

    @Override
    public void onClick(View view) {
        try{
            // If parsing throws, the assignment is skipped and startTime keeps the value it held
            // before, so the toast shows that earlier time.
            calculatorRef.studyCalculator.startTime = calculatorRef.studyCalculator.fullFormat.parse(timeRecord.startTime);
        }
        catch (ParseException e){
            e.printStackTrace();
        }
        Toast.makeText(view.getContext(),"Task Started On "+ calculatorRef.studyCalculator.dateTimeFormat.format(calculatorRef.studyCalculator.startTime),Toast.LENGTH_SHORT).show();
    }
}
