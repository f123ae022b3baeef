package sync;

import android.content.Context;

import app.syllabus2.SyllabusDbHelper;

/** Clears a row of an incompletely loaded micro syllabus, so that the next load starts clean. */
public final class SyllabusSync {
    /**
     * Returns how many rows were deleted: 0 when no row has this _id.
     */
    public final int sync(long id, Context context, String table) {
        return new SyllabusDbHelper(context.getApplicationContext()).getWritableDatabase()
                .delete(table, "_id =?", new String[]{String.valueOf(id)});
    }
}
