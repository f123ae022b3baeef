/*
 * Handles the end of a Google-credential Firebase sign-in for MasterLoginPage and logs the outcome
 * under the page's logTag. Both outcomes call the page's static onGoogleSignInFailed hook with the
 * page. Only the failure path also logs the exception and shows a snackbar.
 */
package listeners;

import android.util.Log;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

public final class LoginGoogleSignInListener implements OnCompleteListener<AuthResult> {
    public final MasterLoginPage page;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            Log.d(this.page.logTag, "signInWithCredential:success");
            MasterLoginPage loginPage = this.page;
            FirebaseUser user = loginPage.firebaseAuth.getCurrentUser();
            // On success, the hook is passed only the page, not the user fetched just above.
            MasterLoginPage.onGoogleSignInFailed(loginPage);
        } else {
            Log.w(this.page.logTag, "signInWithCredential:failure", task.getException());
            MasterLoginPage.onGoogleSignInFailed(this.page);
            this.page.showSnackbar("Authentication Failed Your not able to log in to google");
        }
    }

    public LoginGoogleSignInListener(MasterLoginPage page) {
        this.page = page;
    }
}
