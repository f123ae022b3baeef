package workscheduler;

import e2.p_2;

import v1.h_2;

/**
 * Runnable that hands its work to the tracker's scheduler when run.
 */
public final class DelayedWorkRunnable implements Runnable {
    public final DelayedWorkTracker tracker;

    public final p_2 work;

    public DelayedWorkRunnable(final DelayedWorkTracker tracker, final p_2 work) {
        super();
        this.tracker = tracker;
        this.work = work;
    }

    @Override
    public void run() {
        // Logs the work's a field and then schedules the work directly.
        h_2.c().a(DelayedWorkTracker.TAG, String.format("Scheduling work %s", this.work.a));
        tracker.scheduler.schedule(this.work);
    }
}
