/*
 * Holds the GreedyScheduler and the RunnableScheduler used for delayed work, plus a map for
 * pending entries. DelayedWorkRunnable reads TAG and scheduler from this class.
 */
package workscheduler;

import java.util.HashMap;

import androidx.work.RunnableScheduler;

import androidx.work.Logger;
import androidx.work.impl.background.greedy.GreedyScheduler;

public final class DelayedWorkTracker {

    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

    public final RunnableScheduler workRunner;

    public final GreedyScheduler scheduler;

    /**
     * Raw HashMap, created empty for each tracker; nothing in this class adds to it.
     */
    public final HashMap pending;

    public DelayedWorkTracker(final GreedyScheduler scheduler, final RunnableScheduler workRunner) {
        this.scheduler = scheduler;
        this.workRunner = workRunner;
        this.pending = new HashMap<>();
    }
}
