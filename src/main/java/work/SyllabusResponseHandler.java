/*
 * Handles the JSON reply of the subject sync. Each element of the "values" array holds an id, a
 * name and a last-updated text. If no row with that name exists in SyllabusMainNameDatabase a new
 * row is inserted; otherwise that row's LastUpdated is updated. work.uniqueTitle and work.lastTime
 * are overwritten for each element. A non-empty reply records the check time in syllabusPrefs, and
 * an empty or malformed one schedules another sync.
 */
package work;

import android.content.SharedPreferences;
import android.provider.BaseColumns;

import com.brimenex.www.upscsyllabustracker.BackGroundWork;

import java.util.Date;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SyllabusResponseHandler implements Response.Listener<JSONObject> {

    public final BackGroundWork work;

    public SyllabusResponseHandler(final BackGroundWork work) {
        this.work = work;
    }

    @Override
    public void onResponse(final JSONObject object) {
        JSONObject jsonObject = (JSONObject) object;
        try {
            // Reset at the start; the catch block sets it back to true if parsing fails.
            work.retryNeeded = false;

            final JSONArray jsonArray = jsonObject.getJSONArray("values");
            for (int i = 0; i < jsonArray.length(); i++) {

                // Each element is parsed again from its string form, so it may be a JSONArray or a
                // string that holds one. An element with fewer than three items makes get throw
                // JSONException, which is caught below.
                final JSONArray nestedJsonArray = new JSONArray(jsonArray.get(i).toString());
                final String subjectId = nestedJsonArray.get(0).toString();
                final String subjectName = nestedJsonArray.get(1).toString();
                final String lastUpdated = nestedJsonArray.get(2).toString();
                // uniqueTitle is reused as scratch space: column then value for the lookup,
                // the four row values for insert, or column/value pairs for update.
                work.uniqueTitle.clear();
                work.uniqueTitle.add("SubjectName");
                work.uniqueTitle.add(subjectName);
                // Looks up the id of the row whose SubjectName equals the name exactly as
                // received. A result of 0 is taken to mean no such row exists.
                work.lastTime = work.dbHelper.queryId(work.dbHelper, "SyllabusMainNameDatabase", work.uniqueTitle);
                if (work.lastTime == 0) {
                    work.uniqueTitle.clear();
                    work.uniqueTitle.add(subjectId.trim());
                    work.uniqueTitle.add(subjectName.trim());
                    work.uniqueTitle.add(lastUpdated.trim());
                    // The fourth value is a constant string, the same for every row inserted here.
                    work.uniqueTitle.add("2019/05/17/19/57/30/+0530");
                    work.dbHelper.insertRow(work.dbHelper,
                            "SyllabusMainNameDatabase",
                            work.uniqueTitle);
                } else {
                    work.uniqueTitle.clear();
                    work.uniqueTitle.add(BaseColumns._ID);
                    work.uniqueTitle.add(String.valueOf(work.lastTime));
                    work.uniqueTitle.add("LastUpdated");
                    work.uniqueTitle.add(lastUpdated.trim());
                    // Updates the row whose _ID equals lastTime and sets only LastUpdated to the
                    // new text.
                    work.dbHelper.updateRows(work.dbHelper, "SyllabusMainNameDatabase", 1, work.uniqueTitle);
                }

            }
            // An empty array counts as no data. Nothing is stored, and a sync is scheduled again
            // after 5000 without setting retryNeeded.
            if (jsonArray.length() <= 0) {
                work.runSyncAfter(5000);
            } else {
                work.currentDate = new Date();
                final SharedPreferences.Editor editor = work.syllabusPrefs.edit();
                // Saves the time of this successful check, in epoch milliseconds, under
                // LastCheckedData.
                editor.putLong("LastCheckedData", work.currentDate.getTime());
                editor.apply();
                work.retryNeeded = false;
            }
        } catch (JSONException e) {
            // A malformed element stops the loop. Rows already inserted or updated stay, and a
            // retry is scheduled.
            work.retryNeeded = true;
            work.runSyncAfter(5000);
        }
    }

}
