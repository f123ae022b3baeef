/*
 * Handles the end of a Google-credential Firebase sign-in started from MasterRegistation. On
 * success, it reads the saved default Google account from the Google sign-in Storage and opens the
 * home page only when both that account and a Firebase current user exist. On failure, it logs the
 * exception and shows a snackbar. The page's progress dialog is dismissed on both paths, after a
 * null check.
 */
package listeners;

import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.brimenex.www.upscsyllabustracker.UserProfile.MasterRegistation;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class RegistrationGoogleListener implements OnCompleteListener<AuthResult> {
    public final MasterRegistation registration;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d("TAG", "signInWithCredential:success");
            MasterRegistation page = this.registration;
            FirebaseUser user = page.auth.getCurrentUser();
            // Read the last signed-in Google account from the sign-in store
            Storage instance = Storage.getInstance(page.getApplicationContext());
            GoogleSignInAccount googleSignInAccount;
            // The read holds the lock of the Storage object returned by getInstance, so it does
            // not overlap other code that synchronizes on that same object.
            synchronized (instance) {
                googleSignInAccount = instance.getSavedDefaultGoogleSignInAccount();
            }
            // Both checks must pass. A saved Google account without a Firebase user, or a Firebase
            // user without a saved Google account, leaves the user on this page with only the
            // dialog dismissed.
            if (googleSignInAccount != null && page.auth.getCurrentUser() != null) {
                page.openHomePage();
            }
            Dialog dialog = page.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            // On failure the progress dialog is dismissed and a snackbar is shown.
            Log.w("TAG", "signInWithCredential:failure", task.getException());
            MasterRegistation page2 = this.registration;
            int i = MasterRegistation.ZERO;
            Dialog dialog2 = page2.progressDialog;
            if (dialog2 != null) {
                dialog2.dismiss();
            }
            page2.showSnackbar("Authentication Failed Your not able to log in to google");
        }
    }

    public RegistrationGoogleListener(MasterRegistation registration) {
        this.registration = registration;
    }
}
