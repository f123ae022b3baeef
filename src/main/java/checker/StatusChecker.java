/*
 * Lets a caller run a date/time check on the main thread from any thread: set listener on a Task,
 * then call start, which posts the call to the main looper.
 */
package checker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Runs the listener's date/time status check on the main thread. */
public final class StatusChecker {

    public interface Listener {
        void checkDateTime();
    }

    public static final class Task {
        public final Context context;
        public Listener listener;

        public Task(Context context) {
            this.context = context;
        }

        public void start() {
            // listener is read when the posted call runs, not when start is called; it must be set
            // by then, or a NullPointerException is thrown on the main thread.
            new Handler(Looper.getMainLooper()).post(() -> listener.checkDateTime());
        }
    }
}
