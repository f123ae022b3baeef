/*
 * Success listener that ignores the response text and tells BackGroundWork to retire an email
 * entry.
 */
package work;

import com.brimenex.www.upscsyllabustracker.BackGroundWork;

import com.android.volley.Response;

public final class IncrementListener implements Response.Listener<String> {
    public final BackGroundWork work;
    public final int index;

    public IncrementListener(final BackGroundWork work, final int index) {
        this.work = work;
        this.index = index;
    }

    @Override
    public void onResponse(final String o) {
        // Passes index + 1 rather than index, so a request built with index 0 makes retireEmailAt
        // receive 1.
        BackGroundWork.retireEmailAt(work, index + 1);
    }
}
