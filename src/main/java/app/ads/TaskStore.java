package app.ads;

import android.content.ContentValues;
import android.content.Context;

import java.util.ArrayList;

import app.syllabus2.SyllabusDbHelper;

/**
 * Sets one column on micro-syllabus rows (SyllabusUs.db). An argument list names the match
 * columns, then their values, then the column to set and its new value, e.g. ["_id", "5",
 * "Subject", "Polity"] or ["Tag", "Subject", "Subject", "Polity", "NoOfRevisions", "2"].
 */
public final class TaskStore {

    public final int update(Context context, ArrayList<String> args) {
        return set(context, "UpscSyllabusShow", args);
    }

    public final int updateRecord(Context context, ArrayList<String> args) {
        return set(context, "UpscSyllabusShow", args);
    }

    public final int updateEntries(Context context, ArrayList<String> args) {
        return set(context, "UpscSyllabussa", args);
    }

    private int set(Context context, String table, ArrayList<String> args) {
        // The last two entries are the column to set and its value. The rest split evenly into
        // names and values, so 6 entries give n = 2.
        int n = (args.size() - 2) / 2;
        StringBuilder where = new StringBuilder();
        String[] values = new String[n];
        for (int i = 0; i < n; i++) {
            where.append(i == 0 ? "" : " AND ").append(args.get(i)).append(" =?");
            values[i] = args.get(n + i);
        }
        ContentValues row = new ContentValues();
        row.put(args.get(2 * n), args.get(2 * n + 1));
        // Returns the number of rows changed.
        return new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase().update(table, row, where.toString(), values);
    }
}
