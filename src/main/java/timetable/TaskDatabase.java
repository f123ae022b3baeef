package timetable;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import model.AdRecord;

/**
 * SQLite helper for the SimpleTimeTable task database.
 */
public final class TaskDatabase extends SQLiteOpenHelper {
    public ArrayList<AdRecord> rows = new ArrayList<>();

    public ArrayList<String> columnNames = new ArrayList<>();

    public boolean pendingChanges = false;

    /**
     * Initializes the TaskDatabase instance.
     *
     * @param context The context.
     */
    public TaskDatabase(Context context) {
        // Version 1; raising it runs onUpgrade, which drops every stored row.
        super(context, "SimpleTimeTable.db", null, 1);
    }

    /**
     * Inserts a new task entry into the database, unless any value is empty or a single space.
     *
     * @param name The task database.
     * @param entry The list of task values.
     */
    public static void insertEntry(TaskDatabase name, ArrayList<String> entry) {
        boolean shouldInsert = true;

        // A null value throws NullPointerException here, before anything is written.
        for (String value : entry) {
            // A single space is rejected, but two spaces or other blank text pass.
            if (value.isEmpty() || value.equals(" ")) {
                shouldInsert = false;
                break;
            }
        }

        // An empty list passes the check and then fails at entry.get(0).
        if (shouldInsert) {
            SQLiteDatabase dailyTimetableDatabase = name.getWritableDatabase();

            ContentValues contentValues = new ContentValues();

            contentValues.put("NameDay", entry.get(0));
            contentValues.put("TaskName", entry.get(1));
            contentValues.put("StartedOn", entry.get(2));
            contentValues.put("Ended", entry.get(3));
            contentValues.put("Notes", entry.get(4));
            contentValues.put("Random", entry.get(5));

            // insert returns the new row id, or -1 if the row was rejected.
            long kol = dailyTimetableDatabase.insert("SimpleTimeTable", null, contentValues);

            dailyTimetableDatabase.close();
            // Closes the helper as well, so the caller's instance is closed afterwards.
            name.close();

            System.out.println(kol + "\t Adding " + Arrays.toString(entry.toArray()));
        }
    }

    /**
     * Updates a row in the database.
     *
     * @param taskDBHelper The task database helper.
     * @param sval The row id, the column name and the new value.
     * @return True if the update was successful, False otherwise.
     */
    public final boolean update(TaskDatabase taskDBHelper, ArrayList<String> sval) {
        SQLiteDatabase dailyTimetableDatabase = taskDBHelper.getWritableDatabase();

        ContentValues cv = new ContentValues();

        cv.put(sval.get(1), sval.get(2));

        // update returns the number of rows changed; only the row whose _id matches is touched.
        long kol = dailyTimetableDatabase.update("SimpleTimeTable", cv, "_id =? ", new String[]{sval.get(0)});

        System.out.println("kol  :: " + kol + "\t" + sval.toString());

        Log.d("ADD", "UpdateMyCount: " + kol + "\t" + sval.toString());

        // False when no row had that id; the database is left open.
        return kol > 0;
    }

    /**
     * Reads one day's tasks, earliest start time first ("h:m" text, ordered by its numbers).
     *
     * @param day The day name the tasks were stored under.
     * @return The day's rows.
     */
    public final ArrayList<AdRecord> ReadTable(String day) {
        rows = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT _id, NameDay, TaskName, StartedOn, Ended, Notes, Random FROM SimpleTimeTable"
                + " WHERE NameDay = ? ORDER BY CAST(substr(StartedOn, 1, instr(StartedOn, ':') - 1) AS INTEGER),"
                + " CAST(substr(StartedOn, instr(StartedOn, ':') + 1) AS INTEGER)", new String[]{day});
        while (c.moveToNext()) {
            rows.add(new AdRecord(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6)));
        }
        c.close();
        return rows;
    }

    /**
     * Deletes the row with the given id.
     *
     * @param id The row id.
     */
    public final void deleteRow(String id) {
        getWritableDatabase().delete("SimpleTimeTable", "_id = ?", new String[]{id});
    }

    /**
     * Creates the task database table.
     *
     * @param db The SQLiteDatabase instance.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE SimpleTimeTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, NameDay TEXT NOT NULL, " +
                "TaskName TEXT NOT NULL, StartedOn TEXT NOT NULL, Ended TEXT NOT NULL, Notes TEXT NOT NULL, " +
                "Random TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
    }

    /**
     * Upgrades the task database to a new version.
     *
     * @param db The SQLiteDatabase instance.
     * @param oldVersion The old version of the database.
     * @param newVersion The new version of the database.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All rows are discarded on any version change; nothing is migrated.
        db.execSQL("DROP TABLE IF EXISTS SimpleTimeTable");
        db.execSQL("CREATE TABLE SimpleTimeTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, NameDay TEXT NOT NULL," +
                " TaskName TEXT NOT NULL, StartedOn TEXT NOT NULL, Ended TEXT NOT NULL, Notes TEXT NOT NULL, " +
                "Random TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
    }
}
