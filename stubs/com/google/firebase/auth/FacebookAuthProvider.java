// Stand-in for Firebase Authentication (com.google.firebase.auth.FacebookAuthProvider).
package com.google.firebase.auth;

public class FacebookAuthProvider {
    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(accessToken);
    }
}
