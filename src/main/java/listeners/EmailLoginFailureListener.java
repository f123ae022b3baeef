/*
 * Handles the end of an email/password Firebase sign-in started from MasterLoginPage. On failure,
 * the exception's text is matched against known Firebase message fragments to choose a user-facing
 * snackbar; on success nothing is shown. Either way, control then passes to
 * MasterLoginPage.onFirebaseSignIn with the page's current user, and the page's progress dialog is
 * dismissed, so that dialog must exist before the task completes.
 */
package listeners;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class EmailLoginFailureListener implements OnCompleteListener<AuthResult> {
    /**
     * Login activity that supplies firebaseAuth, showSnackbar and progressDialog; it is set once
     * by the constructor.
     */
    public final MasterLoginPage page;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        MasterLoginPage loginPage;
        if (task.isSuccessful()) {
            loginPage = this.page;
            FirebaseUser user = loginPage.firebaseAuth.getCurrentUser();
        } else {
            // The checks run on the exception's toString, which holds the class name and the
            // message, and they run top to bottom, so the first fragment found wins. Text that
            // contains none of the four fragments falls through to the generic "Authentication
            // failed." snackbar.
            String error = String.valueOf(task.getException().toString());
            // For example, an exception whose text contains "There is no user record corresponding
            // to this identifier" gets the register-first message, and no later check runs.
            if (error.contains("There is no user record corresponding to this identifier")) {
                loginPage = this.page;
                int mInterstitialAdCallCount = MasterLoginPage.defaultIndex;
                loginPage.showSnackbar("No Account is Registered please Register first and then login ");
            } else if (String.valueOf(task.getException().toString()).contains("The password is invalid or the user does not have a password.")) {
                loginPage = this.page;
                int mInterstitialAdCallCount2 = MasterLoginPage.defaultIndex;
                loginPage.showSnackbar("Account password is wrong or the user does not have a password. \n Use Gmail Login instead of email login");
            } else if (String.valueOf(task.getException().toString()).contains("Access to this account has been temporarily disabled due to many failed login attempt")) {
                loginPage = this.page;
                int mInterstitialAdCallCount3 = MasterLoginPage.defaultIndex;
                loginPage.showSnackbar("Access to this account has been temporarily disabled due to many failed login attempt");
            } else {
                String error2 = String.valueOf(task.getException().toString());
                if (error2.contains("An account already exists with the same email address but different sign-in credentials")) {
                    loginPage = this.page;
                    int mInterstitialAdCallCount4 = MasterLoginPage.defaultIndex;
                    loginPage.showSnackbar("An account already exists with Gmail or Email Login");
                } else {
                    loginPage = this.page;
                    int mInterstitialAdCallCount5 = MasterLoginPage.defaultIndex;
                    loginPage.showSnackbar("Authentication failed.");
                }
            }
            loginPage = this.page;
        }
        // Runs on success and failure alike: a signed-in user goes to the home page, then the
        // progress dialog is dismissed.
        MasterLoginPage.onFirebaseSignIn(loginPage, loginPage.firebaseAuth.getCurrentUser());
        this.page.progressDialog.dismiss();
    }

    public EmailLoginFailureListener(MasterLoginPage page) {
        this.page = page;
    }
}
