/*
 * When run, posts a job to a Handler that, after the owner's poll interval plus 1500 ms, starts a
 * new SheetSyncTask through owner.outer with the argument 2500.
 */
package com.brimenex.www.upscsyllabustracker;

import android.os.Handler;

public final class DelayedTaskStarter implements Runnable {
    public final BackGroundWork.SheetSyncTask owner;

    public DelayedTaskStarter(BackGroundWork.SheetSyncTask outer) {
        this.owner=outer;
    }

    @Override
    public final void run() {
        // Handler() with no arguments binds to the calling thread's Looper, so run must be called
        // on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Execute the SheetSyncTask
                owner.outer.new SheetSyncTask(owner.outer).execute(new Integer[]{2500});
            }
        }, owner.outer.pollInterval+1500);
    }
}
