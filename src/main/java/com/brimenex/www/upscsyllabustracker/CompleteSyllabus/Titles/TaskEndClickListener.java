/*
 * Shows when one StudySession ended. The session's endTime text is parsed with StudyCalculator's
 * fullFormat into the activity's shared endTime field, then reformatted with dateTimeFormat for a
 * toast.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;

import model.StudySession;

public final class TaskEndClickListener implements View.OnClickListener {
    public final StudyCalculator.SessionAdapter calculatorRef;
    public final StudySession timeRecord;

    public TaskEndClickListener(StudyCalculator.SessionAdapter calculatorRef, StudySession timeRecord) {
        this.calculatorRef = calculatorRef;
        this.timeRecord = timeRecord;
    }

    @Override
    public void onClick(View view) {
        try{
            // If parsing throws, the assignment is skipped and endTime keeps the value it held
            // before, so the toast shows that earlier time.
            calculatorRef.studyCalculator.endTime = calculatorRef.studyCalculator.fullFormat.parse(timeRecord.endTime);
        }
        catch (ParseException e){
            e.printStackTrace();
        }
        Toast.makeText(view.getContext(),"Task Ended On "+ calculatorRef.studyCalculator.dateTimeFormat.format(calculatorRef.studyCalculator.endTime),Toast.LENGTH_SHORT).show();
    }
}
