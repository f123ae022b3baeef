package work;

import android.os.Handler;

import com.brimenex.www.upscsyllabustracker.BackGroundWork;

/**
 * Runnable that, when run, opens the start screen over the work after a fixed 10 ms delay.
 */
public final class DelayedWorkPoster implements Runnable {
    public final BackGroundWork work;

    public final long delayMillis;

    public DelayedWorkPoster(final BackGroundWork work) {
        this.work = work;
        this.delayMillis = 10L;
    }

    @Override
    public void run() {
        int defaultMask = BackGroundWork.NO_DELAY;
        // Posts onto the calling thread's Looper, so run must be called on a thread that has one.
        // The local mask is never read.
        new Handler().postDelayed(work::openStartScreen, delayMillis);
    }
}
