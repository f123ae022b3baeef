package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.util.Log;

import k7.d_2;
import k7.i_2;

/**
 * Runs after an account deletion; a failed deletion is ignored and not logged.
 */
public final class AccountDeleteListener implements d_2<Void> {
    @Override
    public final void f(i_2<Void> task) {
        if (task.p()) {
            Log.d("TAG", "User account deleted.");
        }
    }
}
