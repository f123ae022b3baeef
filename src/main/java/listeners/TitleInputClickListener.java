/*
 * One handler serves both buttons of the topic dialog, told apart by view id. Submit sanitizes the
 * name, rejects an empty or duplicate name, then renames a row or inserts one in the table at
 * tableNames index 3. The change is mirrored in screen.titles before the adapter is refreshed and
 * the dialog closed; on any failure the dialog stays open.
 */
package listeners;

import android.view.View;
import android.widget.EditText;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.SubDescription;
import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.support.TextSanitizer;
import app.ui.ToastUtils;
import model.AdRecord;

/**
 * Cancel and Submit of SubDescription's topic dialog. tag is "ADD" or "RENAME"; rowID is the
 * sub-description row renamed. A name already used under the same description is refused.
 */
public final class TitleInputClickListener implements View.OnClickListener {
    public final SubDescription screen;
    public final EditText input;
    public final String tag, rowID;

    public TitleInputClickListener(SubDescription screen, EditText input, String tag, String rowID) {
        this.screen = screen;
        this.input = input;
        this.tag = tag;
        this.rowID = rowID;
    }

    @Override
    public void onClick(View v) {
        // Any view other than Cancel is treated as Submit.
        if (v.getId() == R.id.Cancel) {
            ToastUtils.show(screen, "Task Cancelled By User");
            screen.dialog.dismiss();
            return;
        }
        // The empty check below applies to the sanitized text, so input that sanitizes to nothing
        // is refused too.
        String name = TextSanitizer.sanitize(input.getText().toString().trim());
        if (name.isEmpty()) {
            input.setError("Plz Enter Text To Save");
            return;
        }
        String table = screen.tableNames.get(3);
        // Looks for a row whose LongIds is the current sub-description id and whose Title is the
        // name; 0 means no match. This also runs before a rename, so renaming a topic to its
        // current name is refused.
        if (screen.database.findId(screen.database, table, new ArrayList<>(Arrays.asList("LongIds", screen.subDescriptionId, "Title", name))) != 0L) {
            input.setError("Topic exist with That Name");
            ToastUtils.show(screen, "Topic exist with That Name");
            return;
        }
        if (tag.equals("RENAME")) {
            // Sets Title on the row whose _id is rowID; on false only a message is shown and the
            // dialog stays open.
            if (!screen.database.updateRows(screen.database, table, 1, new ArrayList<>(Arrays.asList("_id", rowID, "Title", name)))) {
                ToastUtils.show(screen, "Something went Wrong");
                return;
            }
            // Each matching entry is replaced by a new AdRecord that keeps every other column and
            // swaps in the new name.
            for (int i = 0; i < screen.titles.size(); i++) {
                AdRecord row = screen.titles.get(i);
                if (row.id.equals(rowID)) {
                    screen.titles.set(i, new AdRecord(row.id, row.tag, name, row.parentId, row.order, row.progress, row.extra));
                }
            }
            ToastUtils.show(screen, "Successfully Renamed Topic");
        } else {
            // The values are the "User" tag, subject name, sub-description id, the name, two
            // "[{}]" values, "0" and "W", in the order insertRow takes them.
            long id = screen.database.insertRow(screen.database, table, new ArrayList<>(Arrays.asList("User", screen.subjectName,
                    screen.subDescriptionId, name, "[{}]", "[{}]", "0", "W")));
            // An id of zero or below counts as failure.
            if (id <= 0L) {
                ToastUtils.show(screen, "Something went Wrong");
                return;
            }
            // The in-memory row is built from the new id and the inserted values rather than read
            // back from the table.
            screen.titles.add(new AdRecord(String.valueOf(id), "User", name, "[{}]", "[{}]", "0", "W"));
            // One expanded flag is kept for each entry in titles, so both lists grow together.
            screen.expandedStates.add(false);
            // Progress is recomputed only after an add, not after a rename.
            SubDescription.updateProgressStatus(screen, screen.titles);
            ToastUtils.show(screen, "Successfully Saved Topic");
        }
        // Reached only after a successful rename or add.
        screen.adapter.notifyDataSetChanged();
        screen.dialog.dismiss();
    }
}
