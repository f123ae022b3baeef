package tasks;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

import app.syllabus2.SyllabusDbHelper;

/**
 * Adds micro-syllabus rows: subject levels to UpscSyllabusShow (twelve values in table order), title
 * levels to UpscSyllabussa (values in table order; Progress 0 when the list stops before it).
 */
public final class TaskWriter {
    public static final String[] COLUMNS = {"CreatedBy", "Tag", "Subject", "SubSubject", "MainTitle", "BooksReqd",
            "NotesMaking", "NoOfRevisions", "Timmings", "NoOfHours", "TaskEndTime", "Progress"};
    static final String[] TITLE_COLUMNS = {"CreatedBy", "Tag", "Subject", "SubSubject", "MainTitle", "Title", "SubTitle",
            "BooksReqd", "NotesMaking", "NoOfRevisions", "Timmings", "NoOfHours", "TaskEndTime", "Progress"};

    public final long write(Context context, ArrayList<String> values) {
        ContentValues row = new ContentValues();
        // values needs at least twelve entries in COLUMNS order; entries past twelve are ignored,
        // and fewer throw IndexOutOfBoundsException.
        for (int i = 0; i < COLUMNS.length; i++) row.put(COLUMNS[i], values.get(i));
        // Returns the new row id, or -1 if the insert fails.
        return new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase().insert("UpscSyllabusShow", null, row);
    }

    public static long addSubjectRow(Context context, ArrayList<String> values) {
        return new TaskWriter().write(context, values);
    }

    /** Adds a title row to UpscSyllabussa: its values in table order, Progress 0 unless given. */
    public static long addTitleRow(Context context, ArrayList<String> values) {
        ContentValues row = new ContentValues();
        // Put first so that a list reaching the fourteenth column overwrites it; a shorter list
        // leaves Progress 0.
        row.put("Progress", 0);
        // More than fourteen values throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < values.size(); i++) row.put(TITLE_COLUMNS[i], values.get(i));
        return new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase().insert("UpscSyllabussa", null, row);
    }

    public final long addTitle(Context context, ArrayList<String> values) {
        return addTitleRow(context, values);
    }

    public static void resetTable(Context context, String table) {
        // A null where clause deletes every row of the table.
        new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase().delete(table, null, null);
    }
}
