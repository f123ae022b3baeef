package app.syllabus2;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import model.EntryRecord;
import model.FileRow;

public final class SyllabusRepository {

    public String[] columnNames = {"CreatedBy"};

    public String[] selectionArgs = {"Tag"};

    public ArrayList<FileRow> subjects = new ArrayList<FileRow>();

    public ArrayList<EntryRecord> items = new ArrayList<EntryRecord>();

    public ArrayList<Long> ids = new ArrayList<Long>();


    /**
     * Lists one level of the syllabus tree from UpscSyllabusShow. An empty list returns rows
     * tagged "Subject". One entry, a subject, returns its "SubSubject" rows. Two entries, a
     * subject and a sub-subject, return their "MainTitle" rows. Larger lists return an empty list.
     * The subjects field is replaced on each call and is the same object that is returned.
     */
    public final ArrayList<FileRow> querySubjects(Context context, ArrayList<String> arrayList) {
        SyllabusDbHelper dbHelper = new SyllabusDbHelper(context.getApplicationContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
         // A new list is built each call, so earlier results held by callers are not changed by
         // this call.
         subjects = new ArrayList<FileRow>();

        Cursor cursor = null;
        String selection;
        if (arrayList.size() == 0) {
            columnNames = new String[]{
                    "CreatedBy",
                    "Tag",
                    "Subject",
                    "SubSubject",
                    "MainTitle",
                    "BooksReqd",
                    "NotesMaking",
                    "NoOfRevisions",
                    "Timmings",
                    "NoOfHours",
                    "TaskEndTime",
                    "Progress"
            };
             selection = "Tag =? ";
             selectionArgs = new String[]{"Subject"};
            String sortOrder = null;
            cursor = db.query(
                    "UpscSyllabusShow",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A = cursor.getString(0);
                String B = cursor.getString(1);
                String C = cursor.getString(2);
                String D = cursor.getString(3);
                String E = cursor.getString(4);
                String F = cursor.getString(5);
                String G = cursor.getString(6);
                String H = cursor.getString(7);
                String I = cursor.getString(8);
                String J = cursor.getString(9);
                String K = cursor.getString(10);
                String L = cursor.getString(11);

                // Index 7 is NoOfRevisions and is parsed as an int, index 9 is NoOfHours and index
                // 11 is Progress. Text that does not parse throws NumberFormatException.
                subjects.add(new FileRow(
                        A,
                        B,
                        C,
                        D,
                        E, F, G, Integer.valueOf(H), I, Double.valueOf(J), K, Double.valueOf(L)
                ));
            }
        } else if (arrayList.size() == 1)
        {
            columnNames = new String[]{
                    "CreatedBy",
                    "Tag",
                    "Subject",
                    "SubSubject",
                    "MainTitle",
                    "BooksReqd",
                    "NotesMaking",
                    "NoOfRevisions",
                    "Timmings",
                    "NoOfHours",
                    "TaskEndTime",
                    "Progress",
            };

            selection = "Tag =? AND Subject =? ";
            selectionArgs = new String[]{"SubSubject", arrayList.get(0)};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabusShow",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A1 = cursor.getString(0);
                String B1 = cursor.getString(1);
                String C1 = cursor.getString(2);
                String D1 = cursor.getString(3);
                String E1 = cursor.getString(4);
                String F1 = cursor.getString(5);
                String G1 = cursor.getString(6);
                String H1 = cursor.getString(7);
                String I1 = cursor.getString(8);
                String J1 = cursor.getString(9);
                String K1 = cursor.getString(10);
                String L1 = cursor.getString(11);

                subjects.add(new FileRow(
                        A1,
                        B1,
                        C1,
                        D1,
                        E1, F1, G1, Integer.valueOf(H1), I1, Float.valueOf(J1), K1, Float.valueOf(L1)
                ));
            }
        } else if (arrayList.size() == 2) {
            columnNames = new String[]{
                    "CreatedBy",
                    "Tag",
                    "Subject",
                    "SubSubject",
                    "MainTitle",
                    "BooksReqd",
                    "NotesMaking",
                    "NoOfRevisions",
                    "Timmings",
                    "NoOfHours",
                    "TaskEndTime",
                    "Progress",
            };



            selection =  "Tag =? AND Subject =? AND SubSubject =? ";
            selectionArgs = new String[]{"MainTitle", arrayList.get(0), arrayList.get(1)};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabusShow",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A1 = cursor.getString(0);
                String B1 = cursor.getString(1);
                String C1 = cursor.getString(2);
                String D1 = cursor.getString(3);
                String E1 = cursor.getString(4);
                String F1 = cursor.getString(5);
                String G1 = cursor.getString(6);
                String H1 = cursor.getString(7);
                String I1 = cursor.getString(8);
                String J1 = cursor.getString(9);
                String K1 = cursor.getString(10);
                String L1 = cursor.getString(11);

                subjects.add(new FileRow(
                        A1,
                        B1,
                        C1,
                        D1,
                        E1, F1, G1, Integer.valueOf(H1), I1, Float.valueOf(J1), K1, Float.valueOf(L1)
                ));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return subjects;
    }

    public final ArrayList<EntryRecord> queryItems(Context context, ArrayList<String> arrayList) {
        SyllabusDbHelper dbHelper = new SyllabusDbHelper(context.getApplicationContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
         items = new ArrayList<EntryRecord>();


        Cursor cursor = null;
        String selection;
        String sortOrder;

        // The leading list entries are column names, the trailing ones their values.
        if (arrayList.size() == 11) {
            columnNames = new String[]{
                    "CreatedBy",
                    "Tag",
                    "Subject",
                    "SubSubject",
                    "MainTitle",
                    "Title",
                    "SubTitle",
                    "BooksReqd",
                    "NotesMaking",
                    "NoOfRevisions",
                    "Timmings",
                    "NoOfHours",
                    "TaskEndTime",
                    "Progress"
            };

            selectionArgs = new String[]{ arrayList.get(5), arrayList.get(6), arrayList.get(7), arrayList.get(8), arrayList.get(9) };
            // Column names are joined straight into the WHERE text, and only the values are bound
            // through "?". Callers must pass real column names of UpscSyllabussa in the same order
            // as their values.
            selection = arrayList.get(0) + " =? AND " + arrayList.get(1) + " =? AND " + arrayList.get(2) + " =? AND " + arrayList.get(3) + " =?  AND " + arrayList.get(4) + " =?  ";

            sortOrder = null;

            cursor = db.query(
                    "UpscSyllabussa",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String[] row = new String[14];
                row[0] = cursor.getString(0);
                row[1] = cursor.getString(1);
                row[2] = cursor.getString(2);
                row[3] = cursor.getString(3);
                row[4] = cursor.getString(4);
                row[5] = cursor.getString(5);
                row[6] = cursor.getString(6);
                row[7] = cursor.getString(7);
                row[8] = cursor.getString(8);
                row[9] = cursor.getString(9);
                row[10] = cursor.getString(10);
                row[11] = cursor.getString(11);
                row[12] = cursor.getString(12);
                row[13] = cursor.getString(13);

                items.add(new EntryRecord(
                        row[0],
                        row[1],
                        row[2],
                        row[3],
                        row[4], row[5], row[6], row[7], row[8], Integer.valueOf(row[9]), row[10], Double.valueOf(row[11]), row[12], Double.valueOf(row[13])
                ));
            }


        } else if (arrayList.size() == 12) {
            columnNames = new String[]{
                    "CreatedBy",
                    "Tag",
                    "Subject",
                    "SubSubject",
                    "MainTitle",
                    "Title",
                    "SubTitle",
                    "BooksReqd",
                    "NotesMaking",
                    "NoOfRevisions",
                    "Timmings",
                    "NoOfHours",
                    "TaskEndTime",
                    "Progress",
            };

            selectionArgs = new String[]{ arrayList.get(6), arrayList.get(7), arrayList.get(8), arrayList.get(9), arrayList.get(10), arrayList.get(11) };
            // The name and value slices must line up one to one. For example, get(2) names a
            // column whose value is get(8).
            selection = arrayList.get(0) + " =? AND " + arrayList.get(1) + " =? AND " + arrayList.get(2) + " =? AND " + arrayList.get(3) + " =?  AND " + arrayList.get(4) + " =?  AND " + arrayList.get(5) + " =?  ";

            sortOrder = null;

            cursor = db.query(
                    "UpscSyllabussa",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String[] row = new String[14];
                row[0] = cursor.getString(0);
                row[1] = cursor.getString(1);
                row[2] = cursor.getString(2);
                row[3] = cursor.getString(3);
                row[4] = cursor.getString(4);
                row[5] = cursor.getString(5);
                row[6] = cursor.getString(6);
                row[7] = cursor.getString(7);
                row[8] = cursor.getString(8);
                row[9] = cursor.getString(9);
                row[10] = cursor.getString(10);
                row[11] = cursor.getString(11);
                row[12] = cursor.getString(12);
                row[13] = cursor.getString(13);

                items.add(new EntryRecord(
                        row[0],
                        row[1],
                        row[2],
                        row[3],
                        row[4], row[5], row[6], row[7], row[8], Integer.valueOf(row[9]), row[10], Double.valueOf(row[11]), row[12], Double.valueOf(row[13])
                ));
            }
        } else  if  (arrayList.size() == 8) {
        columnNames = new String[]{
                "CreatedBy",
                "Tag",
                "Subject",
                "SubSubject",
                "MainTitle",
                "Title",
                "SubTitle",
                "BooksReqd",
                "NotesMaking",
                "NoOfRevisions",
                "Timmings",
                "NoOfHours",
                "TaskEndTime",
                "Progress"
        };

        selectionArgs = new String[]{ arrayList.get(4), arrayList.get(5), arrayList.get(6), arrayList.get(7) };
        // With 8 entries the result includes Title and SubTitle, so the cursor has 14 columns here
        // instead of 12.
        selection = arrayList.get(0) + " =? AND " + arrayList.get(1) + " =? AND " + arrayList.get(2) + " =? AND " + arrayList.get(3) + " =?  ";

        sortOrder = null;

        cursor = db.query(
                "UpscSyllabussa",   // The table to query
                columnNames,             // The array of columns to return (pass null to get all)
                selection,              // The columns for the WHERE clause
                selectionArgs,          // The values for the WHERE clause
                null,           // don't group the rows
                null,            // don't filter by row groups
                sortOrder               // The sort order
        );

        while (cursor.moveToNext()) {
            String A = cursor.getString(0);
            String B = cursor.getString(1);
            String C = cursor.getString(2);
            String D = cursor.getString(3);
            String E = cursor.getString(4);
            String F = cursor.getString(5);
            String G = cursor.getString(6);
            String H = cursor.getString(7);
            String I = cursor.getString(8);
            String J = cursor.getString(9);
            String K = cursor.getString(10);
            String L = cursor.getString(11);
            String M = cursor.getString(12);
            String N = cursor.getString(13);

            items.add(new EntryRecord(
                    A,
                    B,
                    C,
                    D,
                    E, F, G, H, I, Integer.valueOf(J), K, Double.valueOf(L), M , Double.valueOf(N)
            ));
        }
    }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return items;
    }

    /**
     * Renders the drawable at its intrinsic size, then scales it to a size by size square, so the
     * aspect ratio is not kept. Returns null only when the first bitmap cannot be allocated. A
     * drawable with no intrinsic size reports -1, which makes createBitmap throw
     * IllegalArgumentException, and that is not caught.
     */
    public static BitmapDrawable loadScaledDrawable(Context context, int drawableId, int size) {
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(drawableId);
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must match the canvas, or the drawable paints at its own bounds, which may be
            // empty.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } catch (OutOfMemoryError e) {
            return null;
        }
        // The final argument turns on bilinear filtering, which smooths the result when scaling.
        return new BitmapDrawable(resources, Bitmap.createScaledBitmap(bitmap, size, size, true));
    }

    /**
     * Returns _id values from UpscSyllabusShow for rows created by "Users". The list gives the
     * subject, then the sub-subject, then the main title, with one to three levels. An empty list
     * returns every row's id without filtering. Sizes above 3 return an empty list.
     */
    public final ArrayList<Long> queryIds(Context context, ArrayList<String> arrayList) {
        SyllabusDbHelper dbHelper = new SyllabusDbHelper(context.getApplicationContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
         ids = new ArrayList<Long>();


        Cursor cursor = null;

        String selection;
        if (arrayList.size() == 3) {
            columnNames = new String[]{
                    "_id"
            };

            // The number of list entries picks how many hierarchy columns are matched. Here 3
            // entries match Subject, SubSubject and MainTitle.
            selection = "CreatedBy =? AND Subject =? AND SubSubject =? AND MainTitle =? ";
            // Only rows whose CreatedBy is "Users" are matched, so entries with any other creator
            // are never returned here.
            selectionArgs = new String[]{"Users", arrayList.get(0), arrayList.get(1), arrayList.get(2)};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabusShow",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A = cursor.getString(0);

                ids.add(Long.valueOf(A));
            }

        } else if (arrayList.size() == 2)
        {
            columnNames = new String[]{
                    "_id"
            };

            selection = "CreatedBy =? AND Subject =? AND SubSubject =? ";
            selectionArgs = new String[]{"Users", arrayList.get(0), arrayList.get(1)};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabusShow",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A = cursor.getString(0);

                ids.add(Long.valueOf(A));
            }
        } else if (arrayList.size() == 1) {
            columnNames = new String[]{
                    "_id"
            };

            selection = "CreatedBy =? AND Subject =? ";
            selectionArgs = new String[]{"Users", arrayList.get(0)};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabusShow",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A = cursor.getString(0);

                ids.add(Long.valueOf(A));
            }

        } else if (arrayList.size() == 0) {
                // With no columns named, every column is returned in table order, so index 0 is
                // _id, the first declared column.
                cursor = db.query(
                        "UpscSyllabusShow",   // The table to query
                        null,             // The array of columns to return (pass null to get all)
                        null,              // The columns for the WHERE clause
                        null,          // The values for the WHERE clause
                        null,           // don't group the rows
                        null,            // don't filter by row groups
                        null               // The sort order
                );

                while (cursor.moveToNext()) {
                    String A = cursor.getString(0);

                    ids.add(Long.valueOf(A));
                }
            }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return ids;
    }

    /**
     * Returns true as soon as the query matches at least one row. The early return on the second
     * row only stops the scan sooner, and the final check below also covers exactly one row. Sizes
     * above 2 run no query and return false.
     */
    public final boolean hasMultipleEntries(Context context, ArrayList<String> arrayList) {
        SyllabusDbHelper dbHelper = new SyllabusDbHelper(context.getApplicationContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int multipleEntities = 0;


        Cursor cursor = null;
        String selection;
        if (arrayList.size() == 0) {
            columnNames = new String[]{
                    "CreatedBy",
                    "Tag",
                    "Subject",
                    "SubSubject",
                    "MainTitle",
                    "BooksReqd",
                    "NotesMaking",
                    "NoOfRevisions",
                    "Timmings",
                    "NoOfHours",
                    "TaskEndTime",
                    "Progress",
            };

            selection = "Tag =? ";
            selectionArgs = new String[]{"Subject"};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabusShow",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                // The first row only raises the counter, and a second row returns at once without
                // reading the rest.
                if ( multipleEntities > 0) {
                    cursor.close();
                    dbHelper.close();
                    return true;
                }
                multipleEntities++;
            }
        } else if (arrayList.size() == 1)
        {
            columnNames = new String[]{
                    "CreatedBy",
                    "Tag",
                    "Subject",
                    "SubSubject",
                    "MainTitle",
                    "BooksReqd",
                    "NotesMaking",
                    "NoOfRevisions",
                    "Timmings",
                    "NoOfHours",
                    "TaskEndTime",
                    "Progress"
            };

            selection = "Tag =? AND Subject =? ";
            selectionArgs = new String[]{"SubSubject", arrayList.get(0)};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabusShow",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                if ( multipleEntities > 0) {
                    cursor.close();
                    dbHelper.close();
                    return true;
                }
                multipleEntities++;
            }
        } else if (arrayList.size() == 2) {
            columnNames = new String[]{
                    "CreatedBy",
                    "Tag",
                    "Subject",
                    "SubSubject",
                    "MainTitle",
                    "BooksReqd",
                    "NotesMaking",
                    "NoOfRevisions",
                    "Timmings",
                    "NoOfHours",
                    "TaskEndTime",
                    "Progress",
            };

             selection =  "Tag =? AND Subject =? AND SubSubject =? ";
             selectionArgs = new String[]{"MainTitle", arrayList.get(0), arrayList.get(1)};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabusShow",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                if ( multipleEntities > 0) {
                    cursor.close();
                    dbHelper.close();
                    return true;
                }
                multipleEntities++;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();

        // Reached with 0 or 1 matching rows, so true here means exactly one row.
        if (multipleEntities > 0) {
            return true;
        }

        return false;
    }

    /**
     * Same as queryIds, but against UpscSyllabussa with up to five levels: subject, sub-subject,
     * main title, title, sub-title. The empty-list case still reads UpscSyllabusShow.
     */
    public final ArrayList<Long> queryIdsByTitle(Context context, ArrayList<String> arrayList) {
        SyllabusDbHelper dbHelper = new SyllabusDbHelper(context.getApplicationContext());
        SQLiteDatabase db = dbHelper.getWritableDatabase();
         ids = new ArrayList<Long>();


        Cursor cursor = null;
        String selection;
        if (arrayList.size() == 5) {
            columnNames = new String[]{
                    "_id"
            };

            selection = "CreatedBy =? AND Subject =? AND SubSubject =? AND MainTitle =? AND Title =? AND SubTitle =? ";
            selectionArgs = new String[]{"Users", arrayList.get(0), arrayList.get(1), arrayList.get(2),arrayList.get(3), arrayList.get(4) };

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabussa",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A = cursor.getString(0);

                ids.add(Long.valueOf(A));
            }

        } else if (arrayList.size() == 4)
        {
            columnNames = new String[]{
                    "_id"
            };

            selection = "CreatedBy =? AND Subject =? AND SubSubject =? AND MainTitle =? AND Title =? ";
            selectionArgs = new String[]{"Users", arrayList.get(0), arrayList.get(1), arrayList.get(2),arrayList.get(3) };

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabussa",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A = cursor.getString(0);

                ids.add(Long.valueOf(A));
            }
        } else  if     (arrayList.size() == 3)
        {
            columnNames = new String[]{
                    "_id"
            };

            selection = "CreatedBy =? AND Subject =? AND SubSubject =? AND MainTitle =? ";
            selectionArgs = new String[]{"Users", arrayList.get(0), arrayList.get(1), arrayList.get(2) };

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabussa",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A = cursor.getString(0);

                ids.add(Long.valueOf(A));
            }
        } else if (arrayList.size() == 2)
        {
            columnNames = new String[]{
                    "_id"
            };

            selection = "CreatedBy =? AND Subject =? AND SubSubject =? ";
            selectionArgs = new String[]{"Users", arrayList.get(0), arrayList.get(1)};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabussa",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A = cursor.getString(0);

                ids.add(Long.valueOf(A));
            }
        } else if (arrayList.size() == 1) {
            columnNames = new String[]{
                    "_id"
            };

            selection = "CreatedBy =? AND Subject =? ";
            selectionArgs = new String[]{"Users", arrayList.get(0)};

            String sortOrder = null;

            cursor = db.query(
                    "UpscSyllabussa",   // The table to query
                    columnNames,             // The array of columns to return (pass null to get all)
                    selection,              // The columns for the WHERE clause
                    selectionArgs,          // The values for the WHERE clause
                    null,           // don't group the rows
                    null,            // don't filter by row groups
                    sortOrder               // The sort order
            );

            while (cursor.moveToNext()) {
                String A = cursor.getString(0);

                ids.add(Long.valueOf(A));
            }

        } else if (arrayList.size() == 0) {
                // This reads UpscSyllabusShow, not UpscSyllabussa, so these ids come from the
                // other table than the filtered branches above.
                cursor = db.query(
                        "UpscSyllabusShow",   // The table to query
                        null,             // The array of columns to return (pass null to get all)
                        null,              // The columns for the WHERE clause
                        null,          // The values for the WHERE clause
                        null,           // don't group the rows
                        null,            // don't filter by row groups
                        null               // The sort order
                );

                while (cursor.moveToNext()) {
                    String A = cursor.getString(0);

                    ids.add(Long.valueOf(A));
                }

            }
        if (cursor != null) {
            cursor.close();
        }
        dbHelper.close();
        return ids;
    }
}
