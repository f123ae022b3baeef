// Stand-in for Firebase Authentication (com.google.firebase.auth.AuthResult).
package com.google.firebase.auth;

public class AuthResult {
    final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }
}
