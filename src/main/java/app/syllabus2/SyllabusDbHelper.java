/*
 * Creates and upgrades the SQLite database "SyllabusUs.db", which holds two tables of syllabus
 * rows. Both tables share the same text columns plus an integer Progress, and the second also adds
 * Title and SubTitle.
 */
package app.syllabus2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SyllabusDbHelper extends SQLiteOpenHelper {
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS UpscSyllabusShow");
        database.execSQL("DROP TABLE IF EXISTS UpscSyllabussa");
        // Recreates both tables after the drops, so any rows stored before the upgrade are gone.
        onCreate(database);
    }

    public SyllabusDbHelper(Context context) {
        // Schema version 1; raising it makes the framework call onUpgrade on existing databases.
        super(context, "SyllabusUs.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Every column except Progress is TEXT, so counts and hours are stored as strings.
        database.execSQL("CREATE TABLE UpscSyllabusShow (_id INTEGER PRIMARY KEY AUTOINCREMENT, CreatedBy TEXT NOT NULL, Tag TEXT NOT NULL, Subject TEXT NOT NULL, SubSubject TEXT NOT NULL, MainTitle TEXT NOT NULL, BooksReqd TEXT NOT NULL, NotesMaking TEXT NOT NULL, NoOfRevisions TEXT NOT NULL, Timmings TEXT NOT NULL, NoOfHours TEXT NOT NULL, TaskEndTime TEXT NOT NULL, Progress INTEGER NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        // Same columns as UpscSyllabusShow, with Title and SubTitle inserted after MainTitle.
        database.execSQL("CREATE TABLE UpscSyllabussa (_id INTEGER PRIMARY KEY AUTOINCREMENT, CreatedBy TEXT NOT NULL, Tag TEXT NOT NULL, Subject TEXT NOT NULL, SubSubject TEXT NOT NULL, MainTitle TEXT NOT NULL, Title TEXT NOT NULL, SubTitle TEXT NOT NULL, BooksReqd TEXT NOT NULL, NotesMaking TEXT NOT NULL, NoOfRevisions TEXT NOT NULL, Timmings TEXT NOT NULL, NoOfHours TEXT NOT NULL, TaskEndTime TEXT NOT NULL, Progress INTEGER NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
    }
}
