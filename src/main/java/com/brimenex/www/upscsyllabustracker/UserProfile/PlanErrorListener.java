/*
 * Turns a failed plan fetch into a delayed reload: it posts a ReloadDelayRunnable onto the
 * activity's UI thread, and that runnable later calls loadPlans again.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class PlanErrorListener implements Response.ErrorListener {
    public final Razor_advance activity;


    public PlanErrorListener(Razor_advance activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError it) {
        activity.runOnUiThread(new ReloadDelayRunnable(this));
    }
}
