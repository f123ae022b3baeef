package listeners;

import android.util.Log;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

import k7.d_2;
import k7.i_2;
import o9.o_2;

/**
 * Handles the Google credential sign-in result on the login page, logging success or failure under
 * the page's log tag.
 */
public final class LoginGoogleSignInListener implements d_2<Object> {
    public final MasterLoginPage page;

    @Override
    public final void f(i_2<Object> task) {
        if (task.p()) {
            Log.d(this.page.logTag, "signInWithCredential:success");
            MasterLoginPage loginPage = this.page;
            o_2 user = loginPage.firebaseAuth.f;
            // Both branches call onGoogleSignInFailed with the page; the failure branch then also
            // shows a snackbar.
            MasterLoginPage.onGoogleSignInFailed(loginPage);
        } else {
            Log.w(this.page.logTag, "signInWithCredential:failure", task.k());
            MasterLoginPage.onGoogleSignInFailed(this.page);
            this.page.showSnackbar("Authentication Failed Your not able to log in to google");
        }
    }

    public LoginGoogleSignInListener(MasterLoginPage page) {
        this.page = page;
    }
}
