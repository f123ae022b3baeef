// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseAuthException).
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
    }
}
