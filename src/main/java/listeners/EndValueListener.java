/*
 * Marks the next picked time as the end time by clearing the screen's PeakStart flag, then shows a
 * TimePickerFragment.
 */
package listeners;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.TimeTable.SortTimeTable;

import util.TimePickerFragment;

/** Opens the time picker for the add-task dialog's end time. */
public final class EndValueListener implements View.OnClickListener {
    public final SortTimeTable table;

    public EndValueListener(SortTimeTable table) {
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        // This flag is the only difference from StartValueListener, which sets it true, and it
        // must be set before the picker opens.
        table.PeakStart = false;
        new TimePickerFragment().show(table.getSupportFragmentManager(), "time picker");
    }
}
