/*
 * Keeps a study-syllabus tracker in SQLite via SQLiteOpenHelper: parallel Prelims and Mains tables
 * for subjects, titles, descriptions and sub-descriptions, plus a subject-name list and an
 * UpdateDeleteData table. Most readers turn a flat list of column names and values into one to
 * three equality conditions joined by AND. They then copy fixed cursor column positions into model
 * objects, skipping rows with an empty value. Writes go through insertRow, which picks columns
 * from the table name, two update methods taking column/value pairs, and deleteById. Each data
 * method opens the database of the helper passed in, while the receiver's public fields serve as
 * scratch state that the calls overwrite.
 */
package app.syllabus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import format.PercentFormatter;

import com.razorpay.StringBuilders;

import gd.SqlBuilder;

import java.util.ArrayList;

import model.AdRecord;
import model.DescriptionEntry;
import model.MainsSubjectEntry;
import model.NoteRecord;
import model.NotesEntry;
import model.OrderItem;
import model.OrderRecord;
import model.TaskRecord;

/**
 * Every data method writes to the scratch fields, lists, cursor and counters declared here. A
 * value a caller reads from a field after one call is therefore replaced by the next call on the
 * same instance, whichever method that is.
 */
public final class SyllabusDatabase extends SQLiteOpenHelper {
    /**
     * Set to the cursor that the latest list-based query opened and walked to its end;
     * loadMainNames and loadMainsSubjects use a local cursor instead.
     */
    public Cursor currentCursor;
    /**
     * Holds what the latest write returned: the new row id from insertRow (or -1 when SQLite
     * rejects the row), the deleted-row count from deleteById, or the changed-row count from the
     * update methods. updateRows derives its boolean result from it.
     */
    public long lastRowCount = 0L;
    /**
     * Initial projection and selection arguments. queryTagsByLongIds, queryId and findId replace
     * them before use, and the list-based readers replace whereArgs whenever they filter.
     */
    public String[] columns = {"Status"};
    public String[] whereArgs = {"Subject"};
    /**
     * Per-row scratch values. A reader copies cursor columns into these before its emptiness
     * check, so after a call they hold the last row read, even a skipped one. Which column lands
     * in which field depends on the method and the table, not on the field name.
     */
    public String rowId = " ";
    public String tag = " ";
    public String subject = " ";
    public String title = " ";
    public String booksRecomm = " ";
    public String webUrl = " ";
    public String webPost = " ";
    public String status = " ";
    public String fileAccess = " ";
    public String notesMaking = " ";
    public String endDateTime = " ";
    public String imageNotes = " ";
    /**
     * loadMainNames and loadMainsSubjects clear and refill mainNames and mainsSubjects in place.
     * The query methods instead assign a new list to their field on each call, so a list returned
     * earlier by a query method keeps its rows.
     */
    public ArrayList<MainsSubjectEntry> mainsSubjects;
    public ArrayList<OrderRecord> mainNames;
    /**
     * Result of queryId and findId; both reset it to 0 at the start, so 0 means no matching row
     * was read.
     */
    public long lastId;
    public ArrayList<NoteRecord> tagEntries;
    public ArrayList<NotesEntry> descriptions;
    public ArrayList<TaskRecord> titles;
    public ArrayList<OrderItem> subDescriptions;
    public ArrayList<AdRecord> items;
    /**
     * Set to false by updateRecord and updateRows when any list element is an empty string;
     * updateRows then skips its update.
     */
    public boolean allFieldsFilled;
    public ArrayList<DescriptionEntry> descriptionEntries;
    public ArrayList<OrderRecord> subjects;

    /**
     * Opens nothing yet: SQLiteOpenHelper creates or upgrades the file on the first
     * getWritableDatabase call. mainNames and mainsSubjects must be non-null here because the
     * loaders call clear on them.
     */
    public SyllabusDatabase(Context context) {
        // File name and schema version 2 are fixed. A device holding an older version gets
        // onUpgrade, which drops and recreates the tables; the null cursor factory selects the
        // default cursors.
        super(context, "SyllabusTracker2.db", null, 2);
        new ArrayList<>();
        mainsSubjects = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        mainNames = new ArrayList<>();
        lastId = 0L;
        tagEntries = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        descriptions = new ArrayList<>();
        titles = new ArrayList<>();
        subDescriptions = new ArrayList<>();
        items = new ArrayList<>();
        allFieldsFilled = false;
        descriptionEntries = new ArrayList<>();
        subjects = new ArrayList<>();
    }

    /**
     * Returns each SyllabusMainNameDatabase row whose first five columns are all non-empty, as an
     * OrderRecord built from _id, SubjectType, SubjectName, LastUpdated and SelfUpdated. The list
     * returned is the mainNames field itself.
     */
    public final ArrayList<OrderRecord> loadMainNames(SyllabusDatabase complExamDatabase) {
        // Empties the list from the previous call before reading; without this, repeated calls
        // would append the same rows again.
        mainNames.clear();
        // A null projection returns all columns in table order, which the fixed indexes below rely
        // on: _id, SubjectType, SubjectName, LastUpdated, SelfUpdated, Timestamp.
        Cursor rawQuery = complExamDatabase.getWritableDatabase().query("SyllabusMainNameDatabase", null, null, null, null, null, null);
        while (rawQuery.moveToNext()) {
            // Field names do not match columns here: tag takes SubjectType, subject SubjectName,
            // title LastUpdated and booksRecomm SelfUpdated. getString on the integer _id gives
            // its decimal text, such as "7".
            this.rowId = rawQuery.getString(0);
            this.tag = rawQuery.getString(1);
            this.subject = rawQuery.getString(2);
            this.title = rawQuery.getString(3);
            this.booksRecomm = rawQuery.getString(4);
            if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty()) {
                "Ignore".equals(this.subject);
                // OrderRecord receives tag before rowId, the reverse of the read order.
                this.mainNames.add(new OrderRecord(this.tag, this.rowId, this.subject, this.title, this.booksRecomm));
            }
        }
        return this.mainNames;
    }

    /**
     * Follows the loadMainNames pattern for MainsSubject with a sixth column, and returns the
     * mainsSubjects field itself.
     */
    public final ArrayList loadMainsSubjects(SyllabusDatabase complExamDatabase) {
        mainsSubjects.clear();
        Cursor rawQuery = complExamDatabase.getWritableDatabase().query("MainsSubject", null, null, null, null, null, null);
        while (rawQuery.moveToNext()) {
            this.rowId = rawQuery.getString(0);
            this.tag = rawQuery.getString(1);
            this.subject = rawQuery.getString(2);
            // In MainsSubject column 3 is NumberOfHours and column 4 BooksRecomm, so title holds
            // the hour count and webUrl, read from column 5, holds WebUrl.
            this.title = rawQuery.getString(3);
            this.booksRecomm = rawQuery.getString(4);
            this.webUrl = rawQuery.getString(5);
            // All six values must be non-empty. A row with any one of them empty, for example an
            // empty WebUrl, is left out of the result.
            if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty() && !this.webUrl.isEmpty()) {
                "Ignore".equals(this.subject);
                this.mainsSubjects.add(new MainsSubjectEntry(this.tag, this.rowId, this.subject, this.title, this.booksRecomm, this.webUrl));
            }
        }
        return this.mainsSubjects;
    }

    /**
     * Returns _id, Tag and Status of the rows in tableName whose LongIds equals id, as NoteRecord
     * values. Only tables with a LongIds column can serve: the Title, Description and
     * SubDescription tables and UpdateDeleteData.
     */
    public final ArrayList queryTagsByLongIds(SyllabusDatabase syllabusDatabase, String tableName, String id) {
        tagEntries = new ArrayList<>();

        // The assignments inside the call also overwrite the shared columns and whereArgs fields.
        // With a three-column projection, indexes 0 to 2 below are _id, Tag and Status whatever
        // the table's own layout.
        currentCursor = syllabusDatabase.getWritableDatabase().query(
                tableName,
                columns = new String[]{"_id", "Tag", "Status"},
                "LongIds =? ",
                whereArgs = new String[]{id},
                null,
                null,
                null
        );
        while (currentCursor.moveToNext()) {
            rowId = currentCursor.getString(0);
            tag = currentCursor.getString(1);
            status = currentCursor.getString(2);
            // Status is declared NUMBER in the syllabus tables, so getString returns its text
            // form, such as "1". A row with any of the three values empty is skipped.
            if (!rowId.isEmpty() && !tag.isEmpty() && !status.isEmpty()) {
                tagEntries.add(new NoteRecord(rowId, tag, status));
            }
        }
        return tagEntries;
    }

    // list holds alternating column names and values for the where clause
    public final ArrayList queryNotes(SyllabusDatabase syllabusDatabase, String tableName, ArrayList list) {
        // Builds one NotesEntry per row that has eleven non-empty values. The column positions
        // read depend on whether tableName is a Description table, and the filter list becomes the
        // where clause in the size branches below.
        descriptions = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        // Size 2 gives one condition: the column named at index 0 must equal the value at index 1,
        // which is passed as a bound argument rather than spliced into the SQL.
        if (list.size() == 2) {
            whereArgs = new String[]{(String) list.get(1)};
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(new StringBuilder(), (String) list.get(0), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 4) {
            // Size 4 gives two conditions. The builder receives the column at index 0, the literal
            // " =? AND ", the list and index 2, where the second column name sits. For ["Subject",
            // "Polity", "Status", "1"] the bound arguments are {"Polity", "1"}.
            whereArgs = new String[]{(String) list.get(1), (String) list.get(3)};
            StringBuilder builder = new StringBuilder();
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) list.get(0), " =? AND ", list, 2), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 6) {
            // Size 6 adds a third condition the same way: index 4 holds the third column name, and
            // the values come from indexes 1, 3 and 5.
            whereArgs = new String[]{(String) list.get(1), (String) list.get(3), (String) list.get(5)};
            StringBuilder builder = new StringBuilder();
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) SqlBuilder.appendAndGet(builder, (String) list.get(0), " =? AND ", list, 2), " =? AND ", list, 4), " =? "), whereArgs, null, null, null);
        } else {
            // Any other size reads the whole table unfiltered, including an empty list or an odd
            // count.
            cursor = writableDatabase.query(tableName, null, null, null, null, null, null);
        }
        currentCursor = cursor;
        // Description tables have Subject and LongIds at 2 and 3, so this branch skips them and
        // starts at 4. subject gets Title, title gets NotesMaking and booksRecomm gets
        // EndDateTime, and so on up to endDateTime, which gets FileAccess at 12.
        if (tableName.equals("PrelimsDescription") || tableName.equals("MainsDescription")) {
            while (currentCursor.moveToNext()) {
                rowId = currentCursor.getString(0);
                tag = currentCursor.getString(1);
                subject = currentCursor.getString(4);
                title = currentCursor.getString(5);
                booksRecomm = currentCursor.getString(6);
                webUrl = currentCursor.getString(7);
                webPost = currentCursor.getString(8);
                status = currentCursor.getString(9);
                fileAccess = currentCursor.getString(10);
                notesMaking = currentCursor.getString(11);
                endDateTime = currentCursor.getString(12);
                // A row is kept only when all eleven values are non-empty. Both branches use the
                // same NotesEntry constructor, so its arguments carry different columns depending
                // on the table.
                if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty() && !this.webUrl.isEmpty() && !this.webPost.isEmpty() && !this.status.isEmpty() && !this.fileAccess.isEmpty() && !this.notesMaking.isEmpty() && !this.endDateTime.isEmpty()) {
                    "Ignore".equals(this.subject);
                    this.descriptions.add(new NotesEntry(this.tag, this.rowId, this.subject, this.title, this.booksRecomm, this.webUrl, this.webPost, this.status, this.fileAccess, this.notesMaking, this.endDateTime));
                }

            }
        } else {
            // Other tables are read from index 2 through 10. For a Title table, Subject, LongIds,
            // Title, BooksRecomm, PrepTimmer, NumberOfHours, RevisionCount, EndDateTime and WebUrl
            // go in that order into subject through endDateTime.
            while (currentCursor.moveToNext()) {
                rowId = currentCursor.getString(0);
                tag = currentCursor.getString(1);
                subject = currentCursor.getString(2);
                title = currentCursor.getString(3);
                booksRecomm = currentCursor.getString(4);
                webUrl = currentCursor.getString(5);
                webPost = currentCursor.getString(6);
                status = currentCursor.getString(7);
                fileAccess = currentCursor.getString(8);
                notesMaking = currentCursor.getString(9);
                endDateTime = currentCursor.getString(10);
                if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty() && !this.webUrl.isEmpty() && !this.webPost.isEmpty() && !this.status.isEmpty() && !this.fileAccess.isEmpty() && !this.notesMaking.isEmpty() && !this.endDateTime.isEmpty()) {
                    "Ignore".equals(this.subject);
                    this.descriptions.add(new NotesEntry(this.tag, this.rowId, this.subject, this.title, this.booksRecomm, this.webUrl, this.webPost, this.status, this.fileAccess, this.notesMaking, this.endDateTime));
                }
            }
        }
        return this.descriptions;
    }

    /**
     * Inserts one row into table str from the positional values in list and returns the new row
     * id. The column set is chosen by the name fragment str contains. list must hold at least that
     * many values: eight for Subject and SubDescription tables, thirteen for Title, twelve for
     * Description and four for SyllabusMainNameDatabase.
     */
    public final long insertRow(SyllabusDatabase syllabusDatabase, String str, ArrayList<String> list) {
        try {
            SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            // The checks run in order and the first match wins. "Subject" is tested first and
            // matches PrelimsSubject and MainsSubject; the SubDescription names do not contain
            // that fragment, since they spell Sub followed by Description.
            if (str.contains("Subject")) {
                contentValues.put("Tag", list.get(0));
                contentValues.put("Subject", list.get(1));
                contentValues.put("NumberOfHours", list.get(2));
                contentValues.put("BooksRecomm", list.get(3));
                contentValues.put("WebUrl", list.get(4));
                contentValues.put("WebPost", list.get(5));
                contentValues.put("Status", list.get(6));
                contentValues.put("FileAccess", list.get(7));
            } else {
                if (str.contains("Title")) {
                    contentValues.put("Tag", list.get(0));
                    contentValues.put("Subject", list.get(1));
                    contentValues.put("LongIds", list.get(2));
                    contentValues.put("Title", list.get(3));
                    contentValues.put("BooksRecomm", list.get(4));
                    contentValues.put("PrepTimmer", list.get(5));
                    contentValues.put("NumberOfHours", list.get(6));
                    contentValues.put("RevisionCount", list.get(7));
                    contentValues.put("EndDateTime", list.get(8));
                    contentValues.put("WebUrl", list.get(9));
                    contentValues.put("WebPost", list.get(10));
                    contentValues.put("Status", list.get(11));
                    contentValues.put("FileAccess", list.get(12));
                } else if (str.contains("SubDescription")) {
                    contentValues.put("Tag", list.get(0));
                    contentValues.put("Subject", list.get(1));
                    contentValues.put("LongIds", list.get(2));
                    contentValues.put("Title", list.get(3));
                    contentValues.put("WebUrl", list.get(4));
                    contentValues.put("WebPost", list.get(5));
                    contentValues.put("Status", list.get(6));
                    contentValues.put("FileAccess", list.get(7));
                } else if (str.contains("Description")) {
                    contentValues.put("Tag", list.get(0));
                    contentValues.put("Subject", list.get(1));
                    contentValues.put("LongIds", list.get(2));
                    contentValues.put("Title", list.get(3));
                    contentValues.put("NotesMaking", list.get(4));
                    contentValues.put("EndDateTime", list.get(5));
                    contentValues.put("ImageNotes", list.get(6));
                    contentValues.put("AudioNotes", list.get(7));
                    contentValues.put("WebUrl", list.get(8));
                    contentValues.put("WebPost", list.get(9));
                    contentValues.put("Status", list.get(10));
                    contentValues.put("FileAccess", list.get(11));
                } else if (str.contains("SyllabusMainNameDatabase")) {
                    contentValues.put("SubjectType", list.get(0));
                    contentValues.put("SubjectName", list.get(1));
                    contentValues.put("LastUpdated", list.get(2));
                    contentValues.put("SelfUpdated", list.get(3));
                } else {
                    // A table that matches none of the fragments, such as UpdateDeleteData, is not
                    // written, and 0 is returned without touching lastRowCount.
                    return 0L;
                }
            }
            // SQLiteDatabase.insert returns the new _id, or -1 when the row is rejected, for
            // example when a null list value meets a NOT NULL column.
            this.lastRowCount = writableDatabase.insert(str, null, contentValues);
            // Closing here means the next getWritableDatabase call on that helper reopens the
            // file.
            writableDatabase.close();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return lastRowCount;
    }

    /**
     * Returns OrderRecord values for the filtered rows of tableName, using the same filter list
     * rules as queryNotes. Across the table kinds handled, each record holds Tag, _id, a name
     * column, Status and FileAccess in that order, though their positions differ per table.
     */
    public final ArrayList<OrderRecord> querySubjects(SyllabusDatabase syllabusDatabase, String tableName, ArrayList<String> list) {
        subjects = new ArrayList<>();
        Cursor cursor;
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        if (list.size() == 2) {
            whereArgs = new String[]{list.get(1)};
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(new StringBuilder(), list.get(0), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 4) {
            whereArgs = new String[]{list.get(1), list.get(3)};
            StringBuilder builder = new StringBuilder();
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 2), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 6) {
            whereArgs = new String[]{list.get(1), list.get(3), list.get(5)};
            StringBuilder builder = new StringBuilder();
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 2), " =? AND ", list, 4), " =? "), whereArgs, null, null, null);
        } else {
            cursor = writableDatabase.query(tableName, null, null, null, null, null, null);
        }
        currentCursor = cursor;
        // Subject and SubDescription tables both put Status at 7 and FileAccess at 8, so only the
        // name index differs between them.
        if (tableName.equals("PrelimsSubject") || tableName.equals("MainsSubject") || tableName.equals("PrelimsSubDescription") || tableName.equals("MainsSubDescription")) {
            while (currentCursor.moveToNext()) {
                rowId = currentCursor.getString(0);
                tag = currentCursor.getString(1);
                // The name is Title at index 4 for SubDescription tables and Subject at index 2
                // for Subject tables. For PrelimsSubDescription, index 2 would give the parent
                // Subject rather than the entry's own Title.
                subject = (tableName.equals("PrelimsSubDescription") || tableName.equals("MainsSubDescription")) ? currentCursor.getString(4) : currentCursor.getString(2);
                title = currentCursor.getString(7);
                booksRecomm = currentCursor.getString(8);
                if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty()) {
                    this.subjects.add(new OrderRecord(this.tag, this.rowId, this.subject, this.title, this.booksRecomm));
                }
            }
        } else {
            // Title and Description tables keep Status and FileAccess next to each other but at
            // different positions. Any other table name falls through both checks, so the query
            // runs but an empty list comes back.
            if (!tableName.equals("PrelimsTitle") && !tableName.equals("MainsTitle")) {
                if (tableName.equals("PrelimsDescription") || tableName.equals("MainsDescription")) {
                    while (currentCursor.moveToNext()) {
                        rowId = currentCursor.getString(0);
                        tag = currentCursor.getString(1);
                        subject = currentCursor.getString(4);
                        // Description layout: Title at 4, Status at 11, FileAccess at 12.
                        title = currentCursor.getString(11);
                        booksRecomm = currentCursor.getString(12);
                        if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty()) {
                            this.subjects.add(new OrderRecord(this.tag, this.rowId, this.subject, this.title, this.booksRecomm));
                        }
                    }
                }
            } else {
                while (currentCursor.moveToNext()) {
                    rowId = currentCursor.getString(0);
                    tag = currentCursor.getString(1);
                    subject = currentCursor.getString(4);
                    // Title layout: Title at 4, Status at 12, FileAccess at 13; BooksRecomm and
                    // the timing columns between them are not read.
                    title = currentCursor.getString(12);
                    booksRecomm = currentCursor.getString(13);
                    if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty()) {
                        this.subjects.add(new OrderRecord(this.tag, this.rowId, this.subject, this.title, this.booksRecomm));
                    }
                }
            }
        }
        return this.subjects;
    }

    /**
     * Returns DescriptionEntry values of Tag, _id and Status for the filtered rows. FileAccess is
     * read into title only so that it must be non-empty; it is not passed on. Table kinds and
     * filter sizes follow querySubjects.
     */
    public final ArrayList<DescriptionEntry> queryDescriptions(SyllabusDatabase syllabusDatabase, String tableName, ArrayList<String> list) {
        descriptionEntries = new ArrayList<>();
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        Cursor cursor;
        if (list.size() == 2) {
            whereArgs = new String[]{list.get(1)};
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(new StringBuilder(), list.get(0), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 4) {
            whereArgs = new String[]{list.get(1), list.get(3)};
            StringBuilder builder = new StringBuilder();
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 2), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 6) {
            whereArgs = new String[]{list.get(1), list.get(3), list.get(5)};
            StringBuilder builder = new StringBuilder();
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 2), " =? AND ", list, 4), " =? "), whereArgs, null, null, null);
        } else {
            cursor = writableDatabase.query(tableName, null, null, null, null, null, null);
        }
        currentCursor = cursor;
        if (tableName.equals("PrelimsSubject") || tableName.equals("MainsSubject") || tableName.equals("PrelimsSubDescription") || tableName.equals("MainsSubDescription")) {
            while (currentCursor.moveToNext()) {
                rowId = currentCursor.getString(0);
                tag = currentCursor.getString(1);
                // Status at 7 and FileAccess at 8 hold for both Subject and SubDescription tables.
                this.subject = currentCursor.getString(7);
                this.title = currentCursor.getString(8);
                if (!this.rowId.isEmpty() && !tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty()) {
                    // The entry takes tag first and rowId second, and subject here carries the
                    // Status value, not a subject name.
                    this.descriptionEntries.add(new DescriptionEntry(this.tag, this.rowId, this.subject));
                }
            }
        } else {
            // A table that is none of the Subject, SubDescription, Title or Description kinds
            // skips every loop and returns an empty list.
            if (!tableName.equals("PrelimsTitle") && !tableName.equals("MainsTitle")) {
                if (tableName.equals("PrelimsDescription") || tableName.equals("MainsDescription")) {
                    while (currentCursor.moveToNext()) {
                        rowId = currentCursor.getString(0);
                        tag = currentCursor.getString(1);
                        // Description tables: Status at 11, FileAccess at 12.
                        this.subject = currentCursor.getString(11);
                        this.title = currentCursor.getString(12);
                        if (!this.rowId.isEmpty() && !tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty()) {
                            this.descriptionEntries.add(new DescriptionEntry(this.tag, this.rowId, this.subject));
                        }
                    }
                }
            } else {
                while (currentCursor.moveToNext()) {
                    rowId = currentCursor.getString(0);
                    tag = currentCursor.getString(1);
                    // Title tables: Status at 12, FileAccess at 13.
                    this.subject = currentCursor.getString(12);
                    this.title = currentCursor.getString(13);
                    if (!this.rowId.isEmpty() && !tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty()) {
                        this.descriptionEntries.add(new DescriptionEntry(this.tag, this.rowId, this.subject));
                    }
                }
            }
        }
        return this.descriptionEntries;
    }

    /**
     * Returns OrderItem values for the filtered rows. Each is built from _id and seven values read
     * after Tag; tag and title must be non-empty for a row to count, but are not stored in the
     * item.
     */
    public final ArrayList querySubDescriptions(SyllabusDatabase syllabusDatabase, String tableName, ArrayList list) {
        subDescriptions = new ArrayList<>();
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        Cursor query;
        if (list.size() == 2) {
            whereArgs = new String[]{(String) list.get(1)};
            query = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(new StringBuilder(), (String) list.get(0), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 4) {
            whereArgs = new String[]{(String) list.get(1), (String) list.get(3)};
            StringBuilder builder = new StringBuilder();
            query = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) list.get(0), " =? AND ", list, 2), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 6) {
            whereArgs = new String[]{(String) list.get(1), (String) list.get(3), (String) list.get(5)};
            StringBuilder builder = new StringBuilder();
            query = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) SqlBuilder.appendAndGet(builder, (String) list.get(0), " =? AND ", list, 2), " =? AND ", list, 4), " =? "), whereArgs, null, null, null);
        } else {
            query = writableDatabase.query(tableName, null, null, null, null, null, null);
        }
        currentCursor = query;
        // Indexes 0 to 8 are read in table order. For a Subject table, subject gets Subject, title
        // NumberOfHours and booksRecomm BooksRecomm. For a SubDescription table the same positions
        // hold Subject, LongIds and Title, so the item's third value is the Title text there.
        if (tableName.equals("PrelimsSubject") || tableName.equals("MainsSubject") || tableName.equals("PrelimsSubDescription") || tableName.equals("MainsSubDescription")) {
            while (currentCursor.moveToNext()) {
                this.rowId = currentCursor.getString(0);
                this.tag = currentCursor.getString(1);
                this.subject = currentCursor.getString(2);
                this.title = currentCursor.getString(3);
                this.booksRecomm = currentCursor.getString(4);
                this.webUrl = currentCursor.getString(5);
                this.webPost = currentCursor.getString(6);
                this.status = currentCursor.getString(7);
                this.fileAccess = currentCursor.getString(8);
                if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty() && !this.webUrl.isEmpty() && !this.webPost.isEmpty() && !this.status.isEmpty() && !this.fileAccess.isEmpty()) {
                    "Ignore".equals(this.subject);
                    // Nine values are checked for emptiness and seven are stored: OrderItem starts
                    // with rowId and leaves out tag and title.
                    this.subDescriptions.add(new OrderItem(this.rowId, this.subject, this.booksRecomm, this.webUrl, this.webPost, this.status, this.fileAccess));
                }
            }
        } else {
            // All other tables are read from index 4 for nine columns. SubDescription tables are
            // read by the branch above, whose indexes 0 to 8 end at their FileAccess column.
            while (currentCursor.moveToNext()) {
                this.rowId = currentCursor.getString(0);
                this.tag = currentCursor.getString(1);
                // For a Description table, this branch stores Title, EndDateTime, ImageNotes,
                // AudioNotes, WebUrl and WebPost after _id. NotesMaking is read into title and
                // dropped.
                this.subject = currentCursor.getString(4);
                this.title = currentCursor.getString(5);
                this.booksRecomm = currentCursor.getString(6);
                this.webUrl = currentCursor.getString(7);
                this.webPost = currentCursor.getString(8);
                this.status = currentCursor.getString(9);
                this.fileAccess = currentCursor.getString(10);
                if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty() && !this.webUrl.isEmpty() && !this.webPost.isEmpty() && !this.status.isEmpty() && !this.fileAccess.isEmpty()) {
                    "Ignore".equals(this.subject);
                    this.subDescriptions.add(new OrderItem(this.rowId, this.subject, this.booksRecomm, this.webUrl, this.webPost, this.status, this.fileAccess));
                }
            }
        }
        return this.subDescriptions;
    }

    /**
     * Returns TaskRecord values for rows with twelve non-empty values, using the same filter list
     * as the other readers. Unlike them it has a single mapping for every table, taking _id, Tag
     * and indexes 4 to 13, which lie within the Title tables' layout.
     */
    public final ArrayList queryTitles(SyllabusDatabase syllabusDatabase, String tableName, ArrayList list) {
        this.titles = new ArrayList<>();
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        Cursor cursor;
        if (list.size() == 2) {
            whereArgs = new String[]{(String) list.get(1)};
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(new StringBuilder(), (String) list.get(0), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 4) {
            whereArgs = new String[]{(String) list.get(1), (String) list.get(3)};
            StringBuilder builder = new StringBuilder();
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) list.get(0), " =? AND ", list, 2), " =? "), whereArgs, null, null, null);
        } else if (list.size() == 6) {
            whereArgs = new String[]{(String) list.get(1), (String) list.get(3), (String) list.get(5)};
            StringBuilder builder = new StringBuilder();
            cursor = writableDatabase.query(tableName, null, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) SqlBuilder.appendAndGet(builder, (String) list.get(0), " =? AND ", list, 2), " =? AND ", list, 4), " =? "), whereArgs, null, null, null);
        } else {
            cursor = writableDatabase.query(tableName, null, null, null, null, null, null);
        }
        this.currentCursor = cursor;
        while (this.currentCursor.moveToNext()) {
            this.rowId = this.currentCursor.getString(0);
            this.tag = this.currentCursor.getString(1);
            // Indexes 2 and 3 (Subject and LongIds in a Title table) are skipped. From 4 on, a
            // Title row maps Title to subject, BooksRecomm to title and PrepTimmer to booksRecomm,
            // and so on until FileAccess at 13 lands in imageNotes.
            this.subject = this.currentCursor.getString(4);
            this.title = this.currentCursor.getString(5);
            this.booksRecomm = this.currentCursor.getString(6);
            this.webUrl = this.currentCursor.getString(7);
            this.webPost = this.currentCursor.getString(8);
            this.status = this.currentCursor.getString(9);
            this.fileAccess = this.currentCursor.getString(10);
            this.notesMaking = this.currentCursor.getString(11);
            this.endDateTime = this.currentCursor.getString(12);
            this.imageNotes = this.currentCursor.getString(13);
            // A single empty value among the twelve, such as an empty RevisionCount read into
            // webPost, drops the row.
            if (!this.rowId.isEmpty() && !this.tag.isEmpty() && !this.subject.isEmpty() && !this.title.isEmpty() && !this.booksRecomm.isEmpty() && !this.webUrl.isEmpty() && !this.webPost.isEmpty() && !this.status.isEmpty() && !this.fileAccess.isEmpty() && !this.notesMaking.isEmpty() && !this.endDateTime.isEmpty() && !this.imageNotes.isEmpty()) {
                "Ignore".equals(this.subject);
                this.titles.add(new TaskRecord(this.tag, this.rowId, this.subject, this.title, this.booksRecomm, this.webUrl, this.webPost, this.status, this.fileAccess, this.notesMaking, this.endDateTime, this.imageNotes));
            }
        }
        return this.titles;
    }

    /**
     * Deletes the rows selected by the clause built from "_id=" and j, with no bound arguments. It
     * returns the count SQLiteDatabase.delete reports, also kept in lastRowCount.
     */
    public final long deleteById(SyllabusDatabase syllabusDatabase, String str, long j) {
        this.lastRowCount = syllabusDatabase.getWritableDatabase().delete(str, PercentFormatter.whereClause("_id=", j), null);
        return this.lastRowCount;
    }

    /**
     * Returns the _id of the last row the cursor yields for the filter in list, or 0 when none is
     * read. With several matches, for example rows 3 and 9, the result is whichever comes last in
     * the cursor, since no ORDER BY is given.
     */
    public final long queryId(SyllabusDatabase syllabusDatabase, String str, ArrayList<String> list) {
        this.lastId = 0L;
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        // Projecting only _id makes getLong(0) below read the key.
        this.columns = new String[]{"_id"};
        // Reading index 1 before the size check requires at least two elements; a shorter list
        // throws IndexOutOfBoundsException before any query runs.
        this.whereArgs = new String[]{list.get(1)};
        Cursor query;
        if (list.size() == 2) {
            this.whereArgs = new String[]{list.get(1)};
            query = writableDatabase.query(str, this.columns, StringBuilders.appendAndBuild(new StringBuilder(), list.get(0), " =? "), this.whereArgs, null, null, null);
            this.currentCursor = query;
        } else if (list.size() == 4) {
            this.whereArgs = new String[]{list.get(1), list.get(3)};
            StringBuilder builder = new StringBuilder();
            query = writableDatabase.query(str, this.columns, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 2), " =? "), this.whereArgs, null, null, null);
            this.currentCursor = query;
        } else if (list.size() == 6) {
            this.whereArgs = new String[]{list.get(1), list.get(3), list.get(5)};
            StringBuilder builder = new StringBuilder();
            query = writableDatabase.query(str, this.columns, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 2), " =? AND ", list, 4), " =? "), this.whereArgs, null, null, null);
            this.currentCursor = query;
        }
        try {
            // Each step overwrites lastId, so only the final row's _id survives.
            while (this.currentCursor.moveToNext()) {
                this.lastId = this.currentCursor.getLong(0);
            }
        } finally {
            // The database is closed even when reading the cursor throws.
            writableDatabase.close();
        }
        return this.lastId;
    }

    /**
     * Like queryId, but a size of 2 does not filter. Every size except 4 and 6 scans the whole
     * table with all columns, and column 0 is still _id. Any exception while reading yields 0.
     */
    public final long findId(SyllabusDatabase syllabusDatabase, String str, ArrayList<String> list) {
        // Reset first so that an empty result leaves 0.
        this.lastId = 0L;
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        this.columns = new String[]{"_id"};
        // As in queryId, index 1 is read before branching. Fewer than two elements throw here,
        // outside the try, so that case does not come back as 0.
        this.whereArgs = new String[]{list.get(1)};
        Cursor query;
        if (list.size() == 4) {
            this.whereArgs = new String[]{list.get(1), list.get(3)};
            StringBuilder builder = new StringBuilder();
            query = writableDatabase.query(str, this.columns, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 2), " =? "), this.whereArgs, null, null, null);
        } else {
            if (list.size() == 6) {
                this.whereArgs = new String[]{list.get(1), list.get(3), list.get(5)};
                StringBuilder builder = new StringBuilder();
                query = writableDatabase.query(str, this.columns, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 2), " =? AND ", list, 4), " =? "), this.whereArgs, null, null, null);
            } else {
                // For a list of size 2 this returns the _id of the last row of the whole table in
                // cursor order, whatever value the list holds.
                query = writableDatabase.query(str, null, null, null, null, null, null);
            }
        }
        this.currentCursor = query;
        try {
            if (this.currentCursor.getCount() > 0) {
                while (this.currentCursor.moveToNext()) {
                    this.lastId = this.currentCursor.getLong(0);
                }
            } else {
                this.lastId = 0L;
            }
        } catch (Exception unused) {
            this.lastId = 0L;
        } finally {
            writableDatabase.close();
        }
        return this.lastId;
    }

    /**
     * Updates rows of table str whose column list[0] equals list[1], setting the one to four
     * column/value pairs that follow. It returns the changed-row count from SQLiteDatabase.update.
     */
    public final long updateRecord(SyllabusDatabase syllabusDatabase, String str, ArrayList list) {
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        this.allFieldsFilled = true;
        // The raw list is cast to String elements, so a non-String element throws
        // ClassCastException here, before any update.
        for (String value : (ArrayList<String>) list) {
            if (value.isEmpty()) {
                this.allFieldsFilled = false;
            }
        }
        // Sizes 4, 6, 8 and 10 set one, two, three or four columns. For ["_id", "12", "Status",
        // "1"] the row with _id 12 gets Status 1; the where value is bound, while the column names
        // are used as given.
        if (list.size() == 4) {
            contentValues.put((String) list.get(2), (String) list.get(3));
            String[] strArr = new String[]{(String) list.get(1)};
            this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(new StringBuilder(), (String) list.get(0), " =? "), strArr);
        } else {
            if (list.size() == 6) {
                contentValues.put((String) list.get(2), (String) list.get(3));
                contentValues.put((String) list.get(4), (String) list.get(5));
                String[] strArr2 = new String[]{(String) list.get(1)};
                this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(new StringBuilder(), (String) list.get(0), " =? "), strArr2);
            } else {
                if (list.size() == 8) {
                    contentValues.put((String) list.get(2), (String) list.get(3));
                    contentValues.put((String) list.get(4), (String) list.get(5));
                    contentValues.put((String) list.get(6), (String) list.get(7));
                    String[] strArr3 = new String[]{(String) list.get(1)};
                    this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(new StringBuilder(), (String) list.get(0), " =? "), strArr3);
                } else {
                    // Any other size runs no update and leaves lastRowCount at its previous value,
                    // which the log and the return value then show.
                    if (list.size() == 10) {
                        contentValues.put((String) list.get(2), (String) list.get(3));
                        contentValues.put((String) list.get(4), (String) list.get(5));
                        contentValues.put((String) list.get(6), (String) list.get(7));
                        contentValues.put((String) list.get(8), (String) list.get(9));
                        String[] strArr4 = new String[]{(String) list.get(1)};
                        this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(new StringBuilder(), (String) list.get(0), " =? "), strArr4);
                    }
                }
            }
        }
        // Closes the helper's database after the update; the next call reopens it.
        writableDatabase.close();
        // Writes the row count, table and list at debug level under the tag "TAG".
        Log.d("TAG", " UPDATING " + this.lastRowCount + "\t\t\t" + str + "\t\t\t\t" + list.toString());
        return this.lastRowCount;
    }

    // i is the number of leading where-clause columns; their values follow, then column/value pairs to set
    public final boolean updateRows(SyllabusDatabase syllabusDatabase, String str, int i, ArrayList<String> list) {
        // Returns true when the update changed at least one row. The where clause uses the first i
        // columns of list. list.size() must be one of the sizes handled for that i: 4 to 10 for i
        // = 1, 6 to 10 for i = 2, 8 or 10 for i = 3; other combinations update nothing.
        SQLiteDatabase writableDatabase = syllabusDatabase.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        this.allFieldsFilled = true;
        // An empty element, whether a column name or a value, cancels the whole update.
        for (String value : list) {
            if (value.isEmpty()) {
                this.allFieldsFilled = false;
            }
        }
        if (this.allFieldsFilled) {
            // One where column: its value sits at index 1, and the pairs to set start at index 2.
            if (i == 1) {
                String[] strArr;
                if (list.size() == 4) {
                    contentValues.put(list.get(2), list.get(3));
                    strArr = new String[]{list.get(1)};
                    this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(new StringBuilder(), list.get(0), " =? "), strArr);
                } else if (list.size() == 6) {
                    contentValues.put(list.get(2), list.get(3));
                    contentValues.put(list.get(4), list.get(5));
                    strArr = new String[]{list.get(1)};
                    this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(new StringBuilder(), list.get(0), " =? "), strArr);
                } else if (list.size() == 8) {
                    contentValues.put(list.get(2), list.get(3));
                    contentValues.put(list.get(4), list.get(5));
                    contentValues.put(list.get(6), list.get(7));
                    strArr = new String[]{list.get(1)};
                    this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(new StringBuilder(), list.get(0), " =? "), strArr);
                } else if (list.size() == 10) {
                    contentValues.put(list.get(2), list.get(3));
                    contentValues.put(list.get(4), list.get(5));
                    contentValues.put(list.get(6), list.get(7));
                    contentValues.put(list.get(8), list.get(9));
                    strArr = new String[]{list.get(1)};
                    this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(new StringBuilder(), list.get(0), " =? "), strArr);
                }
            } else if (i == 2) {
                if (list.size() == 6) {
                    contentValues.put(list.get(4), list.get(5));
                    // Two where columns at 0 and 1, their values at 2 and 3, pairs from 4. For
                    // ["Subject", "LongIds", "Polity", "5", "Status", "1"], rows with Subject
                    // Polity and LongIds 5 get Status 1.
                    String[] strArr5 = new String[]{list.get(2), list.get(3)};
                    StringBuilder builder = new StringBuilder();
                    // Index 1 is passed with the list here, where the readers pass 2, because the
                    // where column names sit next to each other in this layout.
                    this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 1), " =? "), strArr5);
                } else if (list.size() == 8) {
                    contentValues.put(list.get(4), list.get(5));
                    contentValues.put(list.get(6), list.get(7));
                    String[] strArr6 = new String[]{list.get(2), list.get(3)};
                    StringBuilder builder = new StringBuilder();
                    this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 1), " =? "), strArr6);
                } else if (list.size() == 10) {
                    contentValues.put(list.get(4), list.get(5));
                    contentValues.put(list.get(6), list.get(7));
                    contentValues.put(list.get(8), list.get(9));
                    String[] strArr7 = new String[]{list.get(2), list.get(3)};
                    StringBuilder builder = new StringBuilder();
                    this.lastRowCount = writableDatabase.update(str, contentValues, StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 1), " =? "), strArr7);
                }
            } else if (i == 3) {
                String concat;
                // Three where columns at 0 to 2, with their values at 3 to 5, leave room for one
                // pair at size 8 or two at size 10.
                if (list.size() == 8) {
                    contentValues.put(list.get(6), list.get(7));
                    String[] strArr8 = new String[]{list.get(3), list.get(4), list.get(5)};
                    StringBuilder builder = new StringBuilder();
                    concat = StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 1), " =? AND ", list, 2), " =? ");
                    this.lastRowCount = writableDatabase.update(str, contentValues, concat, strArr8);
                } else if (list.size() == 10) {
                    contentValues.put(list.get(6), list.get(7));
                    contentValues.put(list.get(8), list.get(9));
                    String[] strArr9 = new String[]{list.get(3), list.get(4), list.get(5)};
                    StringBuilder builder = new StringBuilder();
                    concat = StringBuilders.appendAndBuild(builder, (String) SqlBuilder.appendAndGet(builder, (String) SqlBuilder.appendAndGet(builder, list.get(0), " =? AND ", list, 1), " =? AND ", list, 2), " =? ");
                    this.lastRowCount = writableDatabase.update(str, contentValues, concat, strArr9);
                }
            }
        } else {
            this.lastRowCount = 0L;
        }
        // Closed on both paths, including when no update ran.
        writableDatabase.close();
        // The result reflects lastRowCount. If an element was empty it is 0; otherwise, when no
        // update ran, it keeps the value from the previous insert, update or delete on this instance.
        return this.lastRowCount > 0L;
    }

    /**
     * Creates the ten tables when the file is first made. The readers address columns by position,
     * so inserting or moving a column shifts every index they use. Prelims and Mains tables of one
     * kind share a layout, which is why each reader branches only on the kind.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
        // Subject layout: _id 0, Tag 1, Subject 2, NumberOfHours 3, BooksRecomm 4, WebUrl 5,
        // WebPost 6, Status 7, FileAccess 8, Timestamp 9. WebPost and Status are declared NUMBER,
        // so text such as "1" is stored as a number and read back by getString as "1".
        database.execSQL("CREATE TABLE PrelimsSubject (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, NumberOfHours TEXT NOT NULL, BooksRecomm TEXT NOT NULL, WebUrl TEXT NOT NULL, WebPost NUMBER NOT NULL, Status NUMBER NOT NULL, FileAccess TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        // Title layout: LongIds 3, Title 4, then BooksRecomm 5 through FileAccess 13, and
        // Timestamp 14.
        database.execSQL("CREATE TABLE PrelimsTitle (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, LongIds TEXT NOT NULL, Title TEXT NOT NULL, BooksRecomm TEXT NOT NULL, PrepTimmer TEXT NOT NULL, NumberOfHours TEXT NOT NULL, RevisionCount TEXT NOT NULL, EndDateTime TEXT NOT NULL, WebUrl TEXT NOT NULL, WebPost NUMBER NOT NULL, Status NUMBER NOT NULL, FileAccess TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        // Description layout: Title 4, NotesMaking 5, EndDateTime 6, ImageNotes 7, AudioNotes 8,
        // WebUrl 9, WebPost 10, Status 11, FileAccess 12.
        database.execSQL("CREATE TABLE PrelimsDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, LongIds TEXT NOT NULL, Title TEXT NOT NULL, NotesMaking TEXT NOT NULL, EndDateTime TEXT NOT NULL, ImageNotes TEXT NOT NULL, AudioNotes TEXT NOT NULL, WebUrl TEXT NOT NULL, WebPost NUMBER NOT NULL, Status NUMBER NOT NULL, FileAccess TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        // SubDescription layout: LongIds 3, Title 4, WebUrl 5, WebPost 6, Status 7, FileAccess 8.
        // It matches the Subject layout from index 5 to 8, which lets the readers treat both kinds
        // alike past the name columns.
        database.execSQL("CREATE TABLE PrelimsSubDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, LongIds TEXT NOT NULL, Title TEXT NOT NULL, WebUrl TEXT NOT NULL, WebPost NUMBER NOT NULL, Status NUMBER NOT NULL, FileAccess TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        database.execSQL("CREATE TABLE MainsSubject (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, NumberOfHours TEXT NOT NULL, BooksRecomm TEXT NOT NULL, WebUrl TEXT NOT NULL, WebPost NUMBER NOT NULL, Status NUMBER NOT NULL, FileAccess TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        database.execSQL("CREATE TABLE MainsTitle (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, LongIds TEXT NOT NULL, Title TEXT NOT NULL, BooksRecomm TEXT NOT NULL, PrepTimmer TEXT NOT NULL, NumberOfHours TEXT NOT NULL, RevisionCount TEXT NOT NULL, EndDateTime TEXT NOT NULL, WebUrl TEXT NOT NULL, WebPost NUMBER NOT NULL, Status NUMBER NOT NULL, FileAccess TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        database.execSQL("CREATE TABLE MainsDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, LongIds TEXT NOT NULL, Title TEXT NOT NULL, NotesMaking TEXT NOT NULL, EndDateTime TEXT NOT NULL, ImageNotes TEXT NOT NULL, AudioNotes TEXT NOT NULL, WebUrl TEXT NOT NULL, WebPost NUMBER NOT NULL, Status NUMBER NOT NULL, FileAccess TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        database.execSQL("CREATE TABLE MainsSubDescription (_id INTEGER PRIMARY KEY AUTOINCREMENT, Tag TEXT NOT NULL, Subject TEXT NOT NULL, LongIds TEXT NOT NULL, Title TEXT NOT NULL, WebUrl TEXT NOT NULL, WebPost NUMBER NOT NULL, Status NUMBER NOT NULL, FileAccess TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        // _id is followed by SubjectType, SubjectName, LastUpdated and SelfUpdated at 1 to 4, as
        // insertRow writes them and loadMainNames reads them.
        database.execSQL("CREATE TABLE SyllabusMainNameDatabase (_id INTEGER PRIMARY KEY AUTOINCREMENT, SubjectType TEXT NOT NULL, SubjectName TEXT NOT NULL, LastUpdated TEXT NOT NULL, SelfUpdated TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
        // Has its own id text column besides the _id key. Its LongIds column lets
        // queryTagsByLongIds read it, while insertRow has no mapping for this table.
        database.execSQL("CREATE TABLE UpdateDeleteData (_id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT NOT NULL, Row TEXT NOT NULL, Tag TEXT NOT NULL, Subject TEXT NOT NULL, LongIds TEXT NOT NULL, Status TEXT NOT NULL, Timestamp TIMESTAMP DEFAULT KEY_TIMESTAMP);");
    }

    /**
     * Runs when the stored schema version is below 2. It drops each listed table, whether or not
     * onCreate still makes it, then recreates the current set, so all stored rows are lost on
     * upgrade.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS PrelimsSubject");
        database.execSQL("DROP TABLE IF EXISTS PrelimsTitle");
        database.execSQL("DROP TABLE IF EXISTS PrelimsDescription");
        database.execSQL("DROP TABLE IF EXISTS PrelimsSubDescription");
        database.execSQL("DROP TABLE IF EXISTS MainsSubject");
        database.execSQL("DROP TABLE IF EXISTS MainsTitle");
        database.execSQL("DROP TABLE IF EXISTS MainsDescription");
        database.execSQL("DROP TABLE IF EXISTS MainsSubDescription");
        // These Books, save, update and progress tables are not created by onCreate; IF EXISTS
        // keeps each drop from failing when the table is absent.
        database.execSQL("DROP TABLE IF EXISTS BooksSubject");
        database.execSQL("DROP TABLE IF EXISTS BooksTitle");
        database.execSQL("DROP TABLE IF EXISTS BooksDescription");
        database.execSQL("DROP TABLE IF EXISTS BooksSubDescription");
        database.execSQL("DROP TABLE IF EXISTS SoftSyllabusSave");
        database.execSQL("DROP TABLE IF EXISTS SyllabusMainNameDatabase");
        database.execSQL("DROP TABLE IF EXISTS SyllabusMainNameDatabaseUpdate");
        database.execSQL("DROP TABLE IF EXISTS UpdateProgressData");
        database.execSQL("DROP TABLE IF EXISTS UpdateDeleteData");
        // Recreating after the drops gives the same ten empty tables that a fresh install gets.
        onCreate(database);
    }
}
