/*
 * Shows the seconds stored on one StudySession in a short toast when its view is tapped; no state
 * changes.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;
import android.widget.Toast;

import model.StudySession;

public final class SecondsStudiedClickListener implements View.OnClickListener {
    public final StudySession timeRecord;

    public SecondsStudiedClickListener(StudySession timeRecord) {
        this.timeRecord = timeRecord;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(view.getContext(),"Number of Seconds Studied By You "+timeRecord.seconds,Toast.LENGTH_SHORT).show();
    }
}
