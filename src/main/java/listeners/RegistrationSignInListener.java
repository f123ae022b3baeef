/*
 * Handles the end of an email/password Firebase sign-in started from MasterRegistation. On
 * failure, the exception text is logged and then matched, in order, against known Firebase message
 * fragments to choose a snackbar, with "Authentication failed." as the fallback. Both outcomes
 * then call MasterRegistation.handleSignedInUser, with the current user on success and null on
 * failure. Finally, the page's progress dialog is dismissed, so it must exist by then.
 */
package listeners;

import android.util.Log;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterRegistation;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class RegistrationSignInListener implements OnCompleteListener<AuthResult> {
    public final MasterRegistation registration;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        MasterRegistation page;
        FirebaseUser user;
        if (task.isSuccessful()) {
            page = this.registration;
            user = page.auth.getCurrentUser();
        } else {
            // The text is logged before matching, so the raw exception text behind the snackbar
            // choice appears in the log.
            Log.d("TAG", "Task Finished......" + String.valueOf(task.getException().toString()));
            // The first fragment found wins. For example, text containing "There is no user record
            // corresponding to this identifier" gets the register-first message, and no later
            // check runs.
            if (String.valueOf(task.getException().toString()).contains("There is no user record corresponding to this identifier")) {
                page = this.registration;
                int i = MasterRegistation.ZERO;
                page.showSnackbar("No Account is Registered please Register first and then login ");
            } else if (String.valueOf(task.getException().toString()).contains("The password is invalid or the user does not have a password.")) {
                page = this.registration;
                int i2 = MasterRegistation.ZERO;
                page.showSnackbar("Account password is wrong or the user does not have a password. \n Use Gmail Login instead of email login");
            } else if (String.valueOf(task.getException().toString()).contains("Access to this account has been temporarily disabled due to many failed login attempt")) {
                page = this.registration;
                int i3 = MasterRegistation.ZERO;
                page.showSnackbar("Access to this account has been temporarily disabled due to many failed login attempt");
            } else {
                String error = String.valueOf(task.getException().toString());
                // The account-collision case sits in the final else, so it is reached only after
                // none of the three earlier fragments match.
                if (error.contains("An account already exists with the same email address but different sign-in credentials")) {
                    page = this.registration;
                    int i4 = MasterRegistation.ZERO;
                    page.showSnackbar("An account already exists with Gmail or Email Login");
                } else {
                    page = this.registration;
                    int i5 = MasterRegistation.ZERO;
                    page.showSnackbar("Authentication failed.");
                }
            }
            page = this.registration;
            user = null;
        }
        MasterRegistation.handleSignedInUser(page, user);
        this.registration.progressDialog.dismiss();
    }

    public RegistrationSignInListener(MasterRegistation registration) {
        this.registration = registration;
    }
}
