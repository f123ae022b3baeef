/*
 * Logs a debug line when a Firebase account deletion task finishes successfully; a failed task is
 * not logged.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AccountDeleteFallbackListener implements OnCompleteListener<Void> {
    public AccountDeleteFallbackListener() {
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d("TAG", "User account deleted.");
        }

    }
}
