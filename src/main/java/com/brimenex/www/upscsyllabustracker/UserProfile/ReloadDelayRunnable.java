/*
 * Waits one second on the calling thread's Looper and then runs a ReloadRunnable. Each fetch
 * failure schedules one such reload, with no limit on repeats.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.os.Handler;

public final class ReloadDelayRunnable implements Runnable {
    public final PlanErrorListener errorListener;

    @Override
    public final void run() {
        (new Handler()).postDelayed(new ReloadRunnable(this), 1000L);
    }

    public ReloadDelayRunnable(PlanErrorListener errorListener) {
        super();
        this.errorListener = errorListener;
    }
}
