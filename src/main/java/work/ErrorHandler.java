/*
 * Volley error listener that marks the work as needing a retry and schedules another sync.
 */
package work;

import com.brimenex.www.upscsyllabustracker.BackGroundWork;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorHandler implements Response.ErrorListener {
    public final BackGroundWork work;

    public ErrorHandler(final BackGroundWork work) {
        this.work = work;
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        work.retryNeeded = true;
        // Passes 5000, the same value SyllabusResponseHandler uses after an empty or malformed
        // reply.
        work.runSyncAfter(5000);
    }
}
