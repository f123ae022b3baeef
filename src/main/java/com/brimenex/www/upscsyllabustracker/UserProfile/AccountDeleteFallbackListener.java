package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.util.Log;

import k7.d_2;
import k7.i_2;

/**
 * Same as AccountDeleteListener, used when H() is null; failures produce no log line.
 */
public final class AccountDeleteFallbackListener implements d_2<Void> {
    public AccountDeleteFallbackListener() {
    }

    @Override
    public final void f(i_2<Void> task) {
        if (task.p()) {
            Log.d("TAG", "User account deleted.");
        }

    }
}
