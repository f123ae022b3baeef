/*
 * Click listener that cancels its held task on each click, doing nothing while CrashGuard has this
 * instance disabled and handing any throwable from cancel to CrashGuard.
 */
package app.inappmessaging;

import android.view.View;

import guard.CrashGuard;

public final class CancelClickListener implements View.OnClickListener {
    public final CancellableTask task;

    public CancelClickListener(CancellableTask cancellableTask) {
        this.task = cancellableTask;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (CrashGuard.isDisabled(this)) {
            return;
        }
        try {
            this.task.cancel();
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
        }
    }
}
