package data;

import android.content.Context;

/** Writes syllabus choices for a screen; holds the application context it works in. */
public final class InsertData {
    public final Context context;

    /**
     * Kept as given, so an activity passed here lives as long as this object.
     */
    public InsertData(Context context) {
        this.context = context;
    }
}
