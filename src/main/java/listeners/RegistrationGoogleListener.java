package listeners;

import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.brimenex.www.upscsyllabustracker.UserProfile.MasterRegistation;

import a6.n;
import k7.d_2;
import k7.i_2;
import o9.o_2;

/**
 * On a successful Google credential sign-in from registration, opens the home page once both a
 * stored Google account and a signed-in user exist.
 */
public final class RegistrationGoogleListener implements d_2<Object> {
    public final MasterRegistation registration;

    @Override
    public final void f(i_2<Object> task) {
        if (task.p()) {
            Log.d("TAG", "signInWithCredential:success");
            MasterRegistation page = this.registration;
            o_2 user = page.auth.f;
            // Read the last signed-in Google account from the sign-in store
            n instance = n.a(page.getApplicationContext());
            GoogleSignInAccount googleSignInAccount;
            // The stored account is read under the instance's lock.
            synchronized (instance) {
                googleSignInAccount = instance.b;
            }
            // If either the stored account or the current user is missing, the screen stays put
            // and only the dialog is dismissed.
            if (googleSignInAccount != null && page.auth.f != null) {
                page.openHomePage();
            }
            Dialog dialog = page.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            // On failure the progress dialog is not dismissed here, only a snackbar is shown.
            Log.w("TAG", "signInWithCredential:failure", task.k());
            MasterRegistation page2 = this.registration;
            int i = MasterRegistation.ZERO;
            page2.showSnackbar("Authentication Failed Your not able to log in to google");
        }
    }

    public RegistrationGoogleListener(MasterRegistation registration) {
        this.registration = registration;
    }
}
