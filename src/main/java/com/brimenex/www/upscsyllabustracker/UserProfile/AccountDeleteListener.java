/*
 * Completion listener for Firebase account deletion that logs one debug line on success and does
 * nothing on failure.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class AccountDeleteListener implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d("TAG", "User account deleted.");
        }
    }
}
