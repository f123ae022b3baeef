/*
 * Handles the end of a credential-based Firebase sign-in started from MasterRegistation and logs
 * success or failure under "TAG". A failure whose exception text mentions an existing account with
 * different sign-in credentials gets a specific snackbar; other failures get a generic one. Both
 * outcomes reach MasterRegistation.checkSignedInUser, with the current user on success and null on
 * failure.
 */
package listeners;

import android.util.Log;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterRegistation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class RegistrationCredentialListener implements OnCompleteListener<AuthResult> {
    /**
     * Registration activity that supplies auth and showSnackbar; it is set once by the
     * constructor.
     */
    public final MasterRegistation registration;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        MasterRegistation page;
        FirebaseUser user;
        if (task.isSuccessful()) {
            Log.d("TAG", "signInWithCredential:success");
            page = this.registration;
            user = page.auth.getCurrentUser();
        } else {
            Log.w("TAG", "signInWithCredential:failure", task.getException());
            if (String.valueOf(task.getException().toString()).contains("An account already exists with the same email address but different sign-in credentials")) {
                page = this.registration;
                int i = MasterRegistation.ZERO;
                page.showSnackbar("Note : \n An account already exists with the same email address but different sign-in credentials \n please Login with Gmail / Email Login");
            } else {
                page = this.registration;
                int i2 = MasterRegistation.ZERO;
                page.showSnackbar("Authentication failed...");
            }
            page = this.registration;
            // On failure, checkSignedInUser gets a null user even if auth still holds an earlier
            // signed-in user.
            user = null;
        }
        MasterRegistation.checkSignedInUser(page, user);
    }

    public RegistrationCredentialListener(MasterRegistation registration) {
        this.registration = registration;
    }
}
