package work;

import android.os.Handler;

import com.brimenex.www.upscsyllabustracker.BackGroundWork;

/**
 * Runnable that posts the subject-list sync (work.syncSubjectNames) after a delay given by the caller.
 */
public final class DelayedPost implements Runnable {
    public final BackGroundWork work;

    public final long delayMillis;

    public DelayedPost(final BackGroundWork work, final long delayMillis) {
        this.work = work;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        int defaultMask = BackGroundWork.NO_DELAY;
        // Needs a Looper on the calling thread, and the delay comes from the constructor.
        new Handler().postDelayed(work::syncSubjectNames, delayMillis);
    }
}
