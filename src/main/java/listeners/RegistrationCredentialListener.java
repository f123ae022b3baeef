package listeners;

import android.util.Log;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterRegistation;

import k7.d_2;
import k7.i_2;
import o9.o_2;

/**
 * Handles a credential sign-in result on the registration screen and hands the outcome to
 * checkSignedInUser.
 */
public final class RegistrationCredentialListener implements d_2<Object> {
    public final MasterRegistation registration;

    @Override
    public final void f(i_2<Object> task) {
        MasterRegistation page;
        o_2 user;
        if (task.p()) {
            Log.d("TAG", "signInWithCredential:success");
            page = this.registration;
            user = page.auth.f;
        } else {
            Log.w("TAG", "signInWithCredential:failure", task.k());
            // Detects the duplicate-account case from the exception text; other failures get the
            // generic message.
            if (String.valueOf(task.k().toString()).contains("An account already exists with the same email address but different sign-in credentials")) {
                page = this.registration;
                int i = MasterRegistation.ZERO;
                page.showSnackbar("Note : \n An account already exists with the same email address but different sign-in credentials \n please Login with Gmail / Email Login");
            } else {
                page = this.registration;
                int i2 = MasterRegistation.ZERO;
                page.showSnackbar("Authentication failed...");
            }
            page = this.registration;
            // A null user is passed on failure, so checkSignedInUser must handle null.
            user = null;
        }
        MasterRegistation.checkSignedInUser(page, user);
    }

    public RegistrationCredentialListener(MasterRegistation registration) {
        this.registration = registration;
    }
}
