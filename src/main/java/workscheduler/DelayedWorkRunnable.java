/*
 * Runnable that, when run, logs the work id and passes the WorkSpec to the tracker's
 * GreedyScheduler.
 */
package workscheduler;

import androidx.work.impl.model.WorkSpec;

import androidx.work.Logger;

public final class DelayedWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;

    public final WorkSpec work;

    public DelayedWorkRunnable(final DelayedWorkTracker tracker, final WorkSpec work) {
        super();
        this.tracker = tracker;
        this.work = work;
    }

    @Override
    public void run() {
        Logger.get().debug(DelayedWorkTracker.TAG, String.format("Scheduling work %s", this.work.id));
        // The spec goes to tracker.scheduler, the GreedyScheduler the tracker was built with, not
        // to any scheduler of this runnable's own.
        tracker.scheduler.schedule(this.work);
    }
}
