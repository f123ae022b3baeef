/*
 * Handles the end of a credential-based Firebase sign-in for MasterLoginPage. A failure whose
 * exception text mentions an existing account with different sign-in credentials gets a specific
 * snackbar that points to Gmail or email login; every other failure gets a generic one. Both
 * outcomes end in MasterLoginPage.onFirebaseSignIn, which is passed the current user on success
 * and null on failure.
 */
package listeners;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class LoginCredentialListener implements OnCompleteListener<AuthResult> {
    public final MasterLoginPage page;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        MasterLoginPage loginPage;
        FirebaseUser user;
        if (task.isSuccessful()) {
            loginPage = this.page;
            user = loginPage.firebaseAuth.getCurrentUser();
        } else {
            // The account-collision text is the only failure told apart here, whereas the email
            // listener distinguishes four fragments.
            if (String.valueOf(task.getException().toString()).contains("An account already exists with the same email address but different sign-in credentials")) {
                loginPage = this.page;
                int mInterstitialAdCallCount = MasterLoginPage.defaultIndex;
                loginPage.showSnackbar("Note : \n An account already exists with the same email address but different sign-in credentials \n please Login with Gmail / Email Login");
            } else {
                loginPage = this.page;
                int mInterstitialAdCallCount2 = MasterLoginPage.defaultIndex;
                loginPage.showSnackbar("Authentication failed...");
            }
            loginPage = this.page;
            // On failure, onFirebaseSignIn gets a null user even if auth still holds an earlier
            // signed-in user.
            user = null;
        }
        MasterLoginPage.onFirebaseSignIn(loginPage, user);
    }

    public LoginCredentialListener(MasterLoginPage page) {
        this.page = page;
    }
}
