// Stand-in for Firebase Authentication (com.google.firebase.auth.AuthCredential).
package com.google.firebase.auth;

public class AuthCredential {
    final String email;

    AuthCredential(String email) {
        this.email = email;
    }
}
