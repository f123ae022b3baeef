// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin.GoogleSignInAccount).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getId() {
        return email;
    }

    /** The stand-in's token is the account's email address. */
    public String getIdToken() {
        return email;
    }
}
