package oc;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

import com.brimenex.www.upscsyllabustracker.SimpleTasks.NoteBookTitle;

/** Toggles the soft keyboard 100 ms after the task panel of a notebook screen starts closing. */
public final class PanelCloseRunnable implements Runnable {
    public final NoteBookTitle noteBookTitle;

    public PanelCloseRunnable(NoteBookTitle noteBookTitle) {
        this.noteBookTitle = noteBookTitle;
    }

    @Override
    public void run() {
        // new Handler() binds to the calling thread's looper, so run() needs a thread with one.
        // toggleSoftInput flips the keyboard: it hides it if shown and shows it if hidden.
        new Handler().postDelayed(() -> ((InputMethodManager) noteBookTitle.getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0), 100);
    }
}
