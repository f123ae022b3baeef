/*
 * Opens the SQLite file SyllabusTracker.db at schema version 2 and defines its sixteen tables.
 * Three groups named Prelims, Mains and Books each have four tables of the same shapes: Subject,
 * Title, Description and SubDescription. Four more tables hold saved syllabus text, subject-name
 * records, their update records and progress records. The public fields hold text and a list for
 * the current instance's callers. A version change wipes every table and rebuilds it empty.
 */
package app.syllabus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.MainsSubjectEntry;

/**
 * SQLiteOpenHelper calls onCreate only when the database file does not exist yet, and onUpgrade
 * when the stored version is below the one passed to super.
 */
public final class SyllabusDbHelper extends SQLiteOpenHelper {

    /**
     * Each starts as a single space, so reading one before it is assigned gives " " rather than
     * null.
     */
    public String subjectText=" ",titleText=" ",descriptionText=" ",subDescriptionText=" ",notesText=" ", booksText=" ";
    /**
     * Starts empty and belongs to this helper instance.
     */
    public ArrayList<MainsSubjectEntry> subjectList = new ArrayList<>();
    /** The MainsSubject row being read (HomeFragment2), one field per leading column. */
    public String id, subject, status, paper, topic, detail;

    public SyllabusDbHelper(Context context) {
        // A null cursor factory means the default one. Raising the version number to 3 makes the
        // next open run onUpgrade, which deletes all stored rows.
        super(context, "SyllabusTracker.db", null, 2);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Every column except _id and Timestamp is NOT NULL, so each insert must supply them all.
        // NumberOfHours is TEXT, so sorting on it compares strings: "10" comes before "9".
        db.execSQL("CREATE TABLE PrelimsSubject (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, NumberOfHours TEXT NOT NULL, BooksRecomm TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        // The Title shape adds LongIds, TaskName, Description, PrepTimmer, RevisionCount and
        // EndDateTime on top of the Subject columns. All of them are TEXT except Status, which has
        // numeric affinity.
        db.execSQL("CREATE TABLE PrelimsTitle (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, LongIds TEXT NOT NULL, TaskName TEXT NOT NULL, Description TEXT NOT NULL, BooksRecomm TEXT NOT NULL, PrepTimmer TEXT NOT NULL, NumberOfHours TEXT NOT NULL, RevisionCount TEXT NOT NULL, EndDateTime TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE PrelimsDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, LongIds TEXT NOT NULL, Description TEXT NOT NULL, NotesMaking TEXT NOT NULL, EndDateTime TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE PrelimsSubDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, LongIds TEXT NOT NULL, Description TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE MainsSubject (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, NumberOfHours TEXT NOT NULL, BooksRecomm TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE MainsTitle (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, LongIds TEXT NOT NULL, TaskName TEXT NOT NULL, Description TEXT NOT NULL, BooksRecomm TEXT NOT NULL, PrepTimmer TEXT NOT NULL, NumberOfHours TEXT NOT NULL, RevisionCount TEXT NOT NULL, EndDateTime TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE MainsDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, LongIds TEXT NOT NULL, Description TEXT NOT NULL, NotesMaking TEXT NOT NULL, EndDateTime TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE MainsSubDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, LongIds TEXT NOT NULL, Description TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");

        // The Books group repeats the Prelims and Mains column layouts exactly, so code written
        // for one group's shapes fits the other two.
        db.execSQL("CREATE TABLE BooksSubject (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, NumberOfHours TEXT NOT NULL, BooksRecomm TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE BooksTitle (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, LongIds TEXT NOT NULL, TaskName TEXT NOT NULL, Description TEXT NOT NULL, BooksRecomm TEXT NOT NULL, PrepTimmer TEXT NOT NULL, NumberOfHours TEXT NOT NULL, RevisionCount TEXT NOT NULL, EndDateTime TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE BooksDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, LongIds TEXT NOT NULL, Description TEXT NOT NULL, NotesMaking TEXT NOT NULL, EndDateTime TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE BooksSubDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, LongIds TEXT NOT NULL, Description TEXT NOT NULL, Status NUMBER NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");

        // Holds one row of subject, title, description and sub-description text. It has no Tag or
        // Status column, unlike the grouped tables.
        db.execSQL("CREATE TABLE SoftSyllabusSave (_id INTEGER PRIMARY KEY AUTOINCREMENT, Subject TEXT NOT NULL, Title TEXT NOT NULL, Description TEXT NOT NULL, SubDescription TEXT NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE SyllabusMainNameDatabase (_id INTEGER PRIMARY KEY AUTOINCREMENT, SubjectType TEXT NOT NULL, SubjectName TEXT NOT NULL, LastUpdated TEXT NOT NULL, SelfUpdated TEXT NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        // Same columns as SyllabusMainNameDatabase, plus a TrackerTable column in front.
        db.execSQL("CREATE TABLE SyllabusMainNameDatabaseUpdate (_id INTEGER PRIMARY KEY AUTOINCREMENT, TrackerTable TEXT NOT NULL, SubjectType TEXT NOT NULL, SubjectName TEXT NOT NULL, LastUpdated TEXT NOT NULL, SelfUpdated TEXT NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        db.execSQL("CREATE TABLE UpdateProgressData (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, TrackerTable TEXT NOT NULL, SubjectName TEXT NOT NULL, " + "Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // Ignores both version numbers and drops all sixteen tables. The drops must come first
        // because onCreate uses plain CREATE TABLE, which fails if the table is still there.
        db.execSQL("DROP TABLE IF EXISTS PrelimsSubject");
        db.execSQL("DROP TABLE IF EXISTS PrelimsTitle");
        db.execSQL("DROP TABLE IF EXISTS PrelimsDescription");
        db.execSQL("DROP TABLE IF EXISTS PrelimsSubDescription");
        db.execSQL("DROP TABLE IF EXISTS MainsSubject");
        db.execSQL("DROP TABLE IF EXISTS MainsTitle");
        db.execSQL("DROP TABLE IF EXISTS MainsDescription");
        db.execSQL("DROP TABLE IF EXISTS MainsSubDescription");
        db.execSQL("DROP TABLE IF EXISTS BooksSubject");
        db.execSQL("DROP TABLE IF EXISTS BooksTitle");
        db.execSQL("DROP TABLE IF EXISTS BooksDescription");
        db.execSQL("DROP TABLE IF EXISTS BooksSubDescription");
        db.execSQL("DROP TABLE IF EXISTS SoftSyllabusSave");
        db.execSQL("DROP TABLE IF EXISTS SyllabusMainNameDatabase");
        db.execSQL("DROP TABLE IF EXISTS SyllabusMainNameDatabaseUpdate");
        db.execSQL("DROP TABLE IF EXISTS UpdateProgressData");
        // Rebuilds the schema empty. No rows are carried across the upgrade.
        onCreate(db);
    }
}
