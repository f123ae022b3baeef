// Stand-in for Firebase Authentication (com.google.firebase.auth.FirebaseUser).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String email;

    FirebaseUser(FirebaseAuth auth, String email) {
        this.auth = auth;
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /** Email/password accounts carry no display name or photo. */
    public String getDisplayName() {
        return null;
    }

    public android.net.Uri getPhotoUrl() {
        return null;
    }

    public Task<Void> delete() {
        auth.passwords.remove(email);
        if (auth.currentUser == this) auth.currentUser = null;
        return Tasks.forResult(null);
    }
}
