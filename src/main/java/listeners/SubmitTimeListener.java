/*
 * Builds a six-value row from the add-task dialog and the screen's current day and passes it to
 * TaskDatabase.insertEntry. It then rebuilds the screen's task list from the table for that day,
 * refreshes the adapter and closes the dialog.
 */
package listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.TimeTable.SortTimeTable;

import java.util.ArrayList;

import model.AdRecord;
import model.TaskItem;
import timetable.TaskDatabase;

/** Stores the task typed into the add-task dialog under the screen's day, then lists the day again. */
public final class SubmitTimeListener implements View.OnClickListener {
    public final SortTimeTable table;
    public final EditText input;

    public SubmitTimeListener(SortTimeTable table, EditText input) {
        this.table = table;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        // The order is day, task text, start label, end label and two "UN" values.
        ArrayList<String> entry = new ArrayList<>();
        entry.add(table.day);
        // Only the task text is trimmed; the two time labels are taken as shown in the dialog.
        entry.add(input.getText().toString().trim());
        entry.add(((TextView) table.timeDialog.findViewById(R.id.FirstValue)).getText().toString());
        entry.add(((TextView) table.timeDialog.findViewById(R.id.SecondValue)).getText().toString());
        // Read back below, these two values line up with the startedOn and endedOn columns of each
        // AdRecord.
        entry.add("UN");
        entry.add("UN");
        // Rows with an empty value are not stored (see insertEntry).
        TaskDatabase.insertEntry(table.database, entry);
        // The list is refilled from storage rather than appended to, so ids and order come from
        // the table, and a row that was not stored does not appear.
        table.tasks.clear();
        for (AdRecord a : table.database.ReadTable(table.day)) {
            // Every task starts with its last value set to "false".
            table.tasks.add(new TaskItem(a.id, a.day, a.title, a.startTime, a.endTime, a.startedOn, a.endedOn, String.valueOf(false)));
        }
        table.taskAdapter.notifyDataSetChanged();
        // The dialog is closed whether or not the row was stored.
        table.timeDialog.dismiss();
    }
}
