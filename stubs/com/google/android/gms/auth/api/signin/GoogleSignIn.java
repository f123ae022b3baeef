// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignIn): the picker's
// result intent names the chosen account under "email"; without it the sign-in fails.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra("email");
        if (email == null) return Tasks.forException(new ApiException(new Status(12501, "sign in cancelled")));
        Storage.account = new GoogleSignInAccount(email);
        return Tasks.forResult(Storage.account);
    }
}
