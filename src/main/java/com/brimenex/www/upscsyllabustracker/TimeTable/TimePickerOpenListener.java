/*
 * Makes a row's start-time button open a time picker after pointing sortPos at the row and setting
 * EditApplied and StartTimeEdit, so onTimeSet treats the picked time as that row's new start.
 */
package com.brimenex.www.upscsyllabustracker.TimeTable;

import android.view.View;

import util.TimePickerFragment;

public final class TimePickerOpenListener implements View.OnClickListener {
    public final SortTimeTable.TaskAdapter adapter;
    public final int position;
    public TimePickerOpenListener(SortTimeTable.TaskAdapter  aa,int my) {
        adapter=aa;
        position=my;
    }
    @Override
    public void onClick(final View view) {

        adapter.sortTimeTable.sortPos=position;
        adapter.sortTimeTable.EditApplied=true;
        adapter.sortTimeTable.StartTimeEdit=true;
        new TimePickerFragment()
                .show(adapter.sortTimeTable.getSupportFragmentManager(), "time picker");

    }
}
