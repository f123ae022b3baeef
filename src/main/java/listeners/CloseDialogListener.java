/*
 * Button handler that only dismisses the SortTimeTable's shared timeDialog; nothing typed in it is
 * stored.
 */
package listeners;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.TimeTable.SortTimeTable;

/** Closes the add-task dialog without saving. */
public final class CloseDialogListener implements View.OnClickListener {
    /**
     * The screen that owns timeDialog.
     */
    public final SortTimeTable table;

    public CloseDialogListener(SortTimeTable table) {
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        table.timeDialog.dismiss();
    }
}
