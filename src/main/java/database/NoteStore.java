package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.TaskItem2;

/**
 * Notebooks and their tasks in one table, NoteBookData. A notebook row has Tags "NoteBookName" and
 * TaskName "UNKNOWN"; a task row has Tags "TaskName" and its notebook's name. Argument lists name
 * the match columns first, then their values, then (for updates) the column to set and its value.
 */
public class NoteStore extends SQLiteOpenHelper {
    public static final String TABLE = "NoteBookData";
    public static final String[] COLUMNS = {"Tags", "NoteBookName", "TaskName", "CountDown", "Started", "Ended",
            "SetEndDate", "NoOfHours", "NoOfResumes", "NoOfRevisions", "Progress"};
    public String[] selectionArgs;

    public NoteStore(Context context) {
        // Version 1 with an empty onUpgrade: raising the version runs no schema change.
        super(context.getApplicationContext(), "NoteBook.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT, so counts and dates compare as strings ("10" sorts before "9"). id
        // gives insertion order.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : COLUMNS) sql.append(", ").append(column).append(" TEXT");
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores one row; the list holds the eleven column values in COLUMNS order. */
    public long insert(Context context, ArrayList<String> values) {
        ContentValues row = new ContentValues();
        // Needs at least eleven values; fewer throws and extras are ignored.
        for (int i = 0; i < COLUMNS.length; i++) row.put(COLUMNS[i], values.get(i));
        return getWritableDatabase().insert(TABLE, null, row);
    }

    /** Notebook rows matching two columns, each read as tag, name, task, dates, counts. */
    public ArrayList<TaskItem2> query(Context context, ArrayList<String> args) {
        ArrayList<TaskItem2> list = new ArrayList<>();
        // Column 3, CountDown, is not read here.
        for (String[] r : select(args)) list.add(new TaskItem2(r[0], r[1], r[2], r[4], r[5], r[6], r[7], r[8], r[9], r[10], false, false));
        return list;
    }

    /** Task rows matching two columns, each read as notebook, name, count-down, dates, counts. */
    public ArrayList<TaskItem2> getTasks(Context context, ArrayList<String> args) {
        ArrayList<TaskItem2> list = new ArrayList<>();
        // Starts at NoteBookName, so Tags is dropped and CountDown fills the third slot.
        for (String[] r : select(args)) list.add(new TaskItem2(r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10], false, false));
        return list;
    }

    /** Sets one column on the rows matching the first half of the list's leading names. */
    public int update(Context context, ArrayList<String> args) {
        // [Tags, NoteBookName, "TaskName", "Math", "Progress", "50"] has size 6, so n = 2: where
        // "Tags=? AND NoteBookName=?" with values TaskName and Math, setting Progress to 50. A
        // size of 2 gives an empty where, which updates every row.
        int n = (args.size() - 2) / 2;
        StringBuilder where = new StringBuilder();
        String[] values = new String[n];
        for (int i = 0; i < n; i++) {
            where.append(i == 0 ? "" : " AND ").append(args.get(i)).append("=?");
            values[i] = args.get(n + i);
        }
        ContentValues row = new ContentValues();
        row.put(args.get(2 * n), args.get(2 * n + 1));
        // Returns the number of rows changed, 0 when nothing matched.
        return getWritableDatabase().update(TABLE, row, where.toString(), values);
    }

    /**
     * Same as update, with the same argument layout.
     */
    public int addRecord(Context context, ArrayList<String> args) {
        return update(context, args);
    }

    private ArrayList<String[]> select(ArrayList<String> args) {
        ArrayList<String[]> rows = new ArrayList<>();
        // Needs four args: two column names, then their values. Rows come back in id order.
        Cursor cursor = getReadableDatabase().query(TABLE, COLUMNS, args.get(0) + "=? AND " + args.get(1) + "=?",
                new String[]{args.get(2), args.get(3)}, null, null, "id");
        while (cursor.moveToNext()) {
            String[] row = new String[COLUMNS.length];
            // The indexes follow COLUMNS because the query projects COLUMNS in that order; id is
            // not included.
            for (int i = 0; i < row.length; i++) row[i] = cursor.getString(i);
            rows.add(row);
        }
        cursor.close();
        return rows;
    }
}
