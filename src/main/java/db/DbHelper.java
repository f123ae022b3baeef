/*
 * Opens Syllabus.db at version 1 and, on first creation, makes the MainsSyllabus table with seven
 * text columns.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.AdRecord;

/** Syllabus.db: the syllabus rows (MainsSyllabus) from which the saved subject choices are read back. */
public class DbHelper extends SQLiteOpenHelper {
    public ArrayList<AdRecord> records = new ArrayList<>();
    public String col0, col1, col2, col3, col4, col5, col6;

    public DbHelper(Context context) {
        super(context, "Syllabus.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column, Id included, is TEXT with no key or constraint, so duplicate rows are kept
        // and ids compare as strings.
        db.execSQL("CREATE TABLE MainsSyllabus (Id TEXT, Tag TEXT, Title TEXT, Paper TEXT, Topic TEXT, Status TEXT, Revision TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
