package tasks;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

import app.syllabus2.SyllabusDbHelper;

/** Adds a micro-syllabus row to UpscSyllabusShow; the list holds its twelve values in table order. */
public final class TaskWriter {
    public static final String[] COLUMNS = {"CreatedBy", "Tag", "Subject", "SubSubject", "MainTitle", "BooksReqd",
            "NotesMaking", "NoOfRevisions", "Timmings", "NoOfHours", "TaskEndTime", "Progress"};

    public final long write(Context context, ArrayList<String> values) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) row.put(COLUMNS[i], values.get(i));
        return new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase().insert("UpscSyllabusShow", null, row);
    }

    /** Adds a title row to UpscSyllabussa; the list holds its fourteen values in table order. */
    public final long addTitle(Context context, ArrayList<String> values) {
        String[] columns = {"CreatedBy", "Tag", "Subject", "SubSubject", "MainTitle", "Title", "SubTitle", "BooksReqd",
                "NotesMaking", "NoOfRevisions", "Timmings", "NoOfHours", "TaskEndTime", "Progress"};
        ContentValues row = new ContentValues();
        for (int i = 0; i < columns.length; i++) row.put(columns[i], values.get(i));
        return new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase().insert("UpscSyllabussa", null, row);
    }
}
