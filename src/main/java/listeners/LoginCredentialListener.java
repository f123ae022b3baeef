package listeners;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

import k7.d_2;
import k7.i_2;
import o9.o_2;

/**
 * Handles a credential sign-in result on the login page and always ends by passing the outcome to
 * onFirebaseSignIn.
 */
public final class LoginCredentialListener implements d_2<Object> {
    public final MasterLoginPage page;

    @Override
    public final void f(i_2<Object> task) {
        MasterLoginPage loginPage;
        o_2 user;
        if (task.p()) {
            loginPage = this.page;
            user = loginPage.firebaseAuth.f;
        } else {
            // Matching relies on the exception text; if that wording changes, this case falls into
            // the generic failure message.
            if (String.valueOf(task.k().toString()).contains("An account already exists with the same email address but different sign-in credentials")) {
                loginPage = this.page;
                int mInterstitialAdCallCount = MasterLoginPage.defaultIndex;
                loginPage.showSnackbar("Note : \n An account already exists with the same email address but different sign-in credentials \n please Login with Gmail / Email Login");
            } else {
                loginPage = this.page;
                int mInterstitialAdCallCount2 = MasterLoginPage.defaultIndex;
                loginPage.showSnackbar("Authentication failed...");
            }
            loginPage = this.page;
            // On failure the user is null, so onFirebaseSignIn always receives either the current
            // user or null.
            user = null;
        }
        MasterLoginPage.onFirebaseSignIn(loginPage, user);
    }

    public LoginCredentialListener(MasterLoginPage page) {
        this.page = page;
    }
}
