/*
 * Click handler that records which timetable row was tapped on the owning SortTimeTable, then
 * opens a time picker dialog.
 */
package com.brimenex.www.upscsyllabustracker.TimeTable;

import android.view.View;

import util.TimePickerFragment;

public final class SlotTimePickerListener implements View.OnClickListener {
    public final SortTimeTable.TaskAdapter holder;
    public final int position;

    public SlotTimePickerListener(SortTimeTable.TaskAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SortTimeTable table = this.holder.sortTimeTable;
        // These shared fields are set before the picker opens, so code reading them after a time
        // is picked sees this position, EditApplied set and StartTimeEdit cleared.
        table.sortPos = this.position;
        table.EditApplied = true;
        table.StartTimeEdit = false;
        new TimePickerFragment().show(this.holder.sortTimeTable.getSupportFragmentManager(), "time picker");
    }
}
