package tasks;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

import app.syllabus2.SyllabusDbHelper;

/**
 * Adds micro-syllabus rows: subject levels to UpscSyllabusShow (twelve values in table order), title
 * levels to UpscSyllabussa (thirteen values in table order, Progress 0).
 */
public final class TaskWriter {
    public static final String[] COLUMNS = {"CreatedBy", "Tag", "Subject", "SubSubject", "MainTitle", "BooksReqd",
            "NotesMaking", "NoOfRevisions", "Timmings", "NoOfHours", "TaskEndTime", "Progress"};
    static final String[] TITLE_COLUMNS = {"CreatedBy", "Tag", "Subject", "SubSubject", "MainTitle", "Title", "SubTitle",
            "BooksReqd", "NotesMaking", "NoOfRevisions", "Timmings", "NoOfHours", "TaskEndTime"};

    public final long write(Context context, ArrayList<String> values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) row.put(COLUMNS[i], values.get(i));
        return new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase().insert("UpscSyllabusShow", null, row);
    }

    public static long addSubjectRow(Context context, ArrayList<String> values) {
        return new TaskWriter().write(context, values);
    }

    public static long addTitleRow(Context context, ArrayList<String> values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < TITLE_COLUMNS.length; i++) row.put(TITLE_COLUMNS[i], values.get(i));
        row.put("Progress", 0);
        return new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase().insert("UpscSyllabussa", null, row);
    }

    public static void resetTable(Context context, String table) {
        new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase().delete(table, null, null);
    }
}
