package app.home;

import android.os.Handler;

/**
 * Waits 2000 ms before asking the fragment for micro topics, unless it has been left by then; the
 * Handler binds to the calling thread's looper.
 */
public final class DelayedInitRunnable implements Runnable
{
    private final MicroSyllabusFragment owner;

    public DelayedInitRunnable(MicroSyllabusFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run()
            {
                if (owner.isAdded()) owner.requestMicroTopics();
            }
        }, 2000);
    }
}
