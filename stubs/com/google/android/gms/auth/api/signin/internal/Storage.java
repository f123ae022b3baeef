// Stand-in for Google Sign-In's account store (com.google.android.gms.auth.api.signin.internal.Storage).
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Storage {
    private static final Storage INSTANCE = new Storage();
    public static GoogleSignInAccount account;

    public static Storage getInstance(Context context) {
        return INSTANCE;
    }

    public GoogleSignInAccount getSavedDefaultGoogleSignInAccount() {
        return account;
    }
}
