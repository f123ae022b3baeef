package workscheduler;

import java.util.HashMap;

import r1.u_2;

import v1.h_2;

public final class DelayedWorkTracker {

    /**
     * The tag is built once and shared by this class and DelayedWorkRunnable.
     */
    public static final String TAG = h_2.e("DelayedWorkTracker");

    public final u_2 workRunner;

    public final WorkScheduler scheduler;

    /**
     * Raw map, created empty. Nothing shown here adds to it.
     */
    public final HashMap pending;

    public DelayedWorkTracker(final WorkScheduler scheduler, final u_2 workRunner) {
        this.scheduler = scheduler;
        this.workRunner = workRunner;
        this.pending = new HashMap<>();
    }
}
