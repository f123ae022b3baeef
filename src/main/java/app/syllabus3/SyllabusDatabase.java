/*
 * Stores syllabus subjects in a local SQLite table, UpscSyllabus, one row per subject type and
 * subject, with a short name and two paper texts. insertSubject adds rows and updateSubject
 * changes them, each opening and closing its own helper, while checkTableEntriesCategory reads
 * back all rows of one subject type as entries. The last query's cursor and result list stay in
 * fields of the helper.
 */
package app.syllabus3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.MainsSubjectEntry;

public final class SyllabusDatabase extends SQLiteOpenHelper {

    public Cursor cursor;

    public ArrayList<MainsSubjectEntry> subjectList = new ArrayList<>();

    public SyllabusDatabase(Context context) {
        super(context, "UpscSyllabusTracker.db", (SQLiteDatabase.CursorFactory) null, 1);
        new ArrayList<>();
    }

    /**
     * arrayList must hold, in order, subject type, subject, short name, paper A and paper B; a
     * shorter list throws IndexOutOfBoundsException before anything is written.
     */
    public static void insertSubject(Context context, ArrayList<String> arrayList) {
        SyllabusDatabase syllabusDatabase = new SyllabusDatabase(context);
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("SubjectType", arrayList.get(0));
        contentValues.put("Subject", arrayList.get(1));
        contentValues.put("ShortName", arrayList.get(2));
        contentValues.put("PaperA", arrayList.get(3));
        contentValues.put("PaperB", arrayList.get(4));
        // insert reports a failed row, such as one with a null value in a NOT NULL column, by
        // returning -1 rather than throwing.
        writableDatabase.insert("UpscSyllabus", (String) null, contentValues);
        writableDatabase.close();
        syllabusDatabase.close();
    }


    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase database) {
        // Runs only when the database file is first created; SQLite assigns _id, which is the key
        // that updateSubject matches on.
        database.execSQL("CREATE TABLE UpscSyllabus (_id INTEGER PRIMARY KEY AUTOINCREMENT, SubjectType TEXT NOT NULL, Subject TEXT NOT NULL, ShortName TEXT NOT NULL, PaperA TEXT NOT NULL, PaperB TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS NoteBookData");
        database.execSQL("CREATE TABLE UpscSyllabus (_id INTEGER PRIMARY KEY AUTOINCREMENT, SubjectType TEXT NOT NULL, Subject TEXT NOT NULL, ShortName TEXT NOT NULL, PaperA TEXT NOT NULL, PaperB TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
    }

    /**
     * arrayList holds, in order, the row's _id, short name, paper A and paper B; subject type and
     * subject stay as they are, and an _id with no row changes nothing.
     */
    public final void updateSubject(Context context, ArrayList<String> arrayList) {
        SyllabusDatabase syllabusDatabase = new SyllabusDatabase(context.getApplicationContext());
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("ShortName", arrayList.get(1));
        contentValues.put("PaperA", arrayList.get(2));
        contentValues.put("PaperB", arrayList.get(3));
        writableDatabase.update("UpscSyllabus", contentValues, "_id =? ", new String[]{arrayList.get(0)});
        writableDatabase.close();
        syllabusDatabase.close();
    }

    /** Cached rows of one subject type, as _id, subject type, subject, short name, paper A, paper B. */
    public final ArrayList<MainsSubjectEntry> checkTableEntriesCategory(Context context, String category) {
        subjectList = new ArrayList<>();
        SQLiteDatabase database = getReadableDatabase();
        cursor = database.rawQuery("SELECT _id, SubjectType, Subject, ShortName, PaperA, PaperB FROM UpscSyllabus WHERE SubjectType = ?", new String[]{category});
        // The cursor starts before the first row, so the loop visits each match once, and an
        // unknown category yields an empty list.
        while (cursor.moveToNext()) {
            subjectList.add(new MainsSubjectEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5)));
        }
        cursor.close();
        database.close();
        return subjectList;
    }
}
