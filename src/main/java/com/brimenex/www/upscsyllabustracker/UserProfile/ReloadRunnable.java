/*
 * Ends the retry chain that PlanErrorListener starts: it reaches the activity through the delay
 * runnable and the error listener, then calls loadPlans, which reads the local table again and
 * repeats the server fetch.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

public final class ReloadRunnable implements Runnable {
    public final ReloadDelayRunnable delayRunnable;

    @Override
    public final void run() {
        PlanErrorListener errorListener = delayRunnable.errorListener;
        Razor_advance activity = errorListener.activity;
        int i = Razor_advance.DEFAULT_INDEX;
        activity.loadPlans();
    }

    public ReloadRunnable(ReloadDelayRunnable delayRunnable) {
        super();
        this.delayRunnable = delayRunnable;
    }
}
