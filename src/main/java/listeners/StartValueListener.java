/*
 * Marks the next picked time as the start time by setting the screen's PeakStart flag, then shows
 * a TimePickerFragment.
 */
package listeners;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.TimeTable.SortTimeTable;

import util.TimePickerFragment;

/** Opens the time picker for the add-task dialog's start time. */
public final class StartValueListener implements View.OnClickListener {
    public final SortTimeTable table;

    public StartValueListener(SortTimeTable table) {
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        // This must be set before the picker opens; EndValueListener sets the same flag to false.
        table.PeakStart = true;
        new TimePickerFragment().show(table.getSupportFragmentManager(), "time picker");
    }
}
