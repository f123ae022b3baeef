/*
 * Runnable that toggleInputPanel hands to runOnUiThread when collapsing from a kola tap; running
 * there, its new Handler uses the main looper and, 100 ms later, toggles the input method through
 * the fragment's activity.
 */
package app.home;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;

// Toggles the soft keyboard after a short delay
 public final class ShowKeyboardTask implements Runnable {
    public final NotebookFragment notebookFragment;

    public ShowKeyboardTask(NotebookFragment notebookFragment) {
        this.notebookFragment = notebookFragment;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) notebookFragment
                        .getActivity()
                        .getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            }
        }, 100);
    }}
