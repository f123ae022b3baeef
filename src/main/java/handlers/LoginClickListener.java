/*
 * Checks the connection and the two form fields on the MasterLoginPage, then starts a Firebase
 * email/password sign-in with a progress dialog showing. The page supplies the form binding, the
 * dialog and the auth object; the outcome is handled elsewhere.
 */
package handlers;

import android.text.TextUtils;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

import app.ui.ToastUtils;

import listeners.EmailLoginFailureListener;

/**
 * The login button: signs in with the typed email and password; the result goes to
 * EmailLoginFailureListener. The first argument is the caller's action number (always 1).
 */
public final class LoginClickListener implements View.OnClickListener {
    public final MasterLoginPage page;

    /**
     * The action number is not stored; only the page is kept.
     */
    public LoginClickListener(int action, MasterLoginPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // The connection is checked first, so no field errors are shown while offline.
        if (!ToastUtils.isConnected(view.getContext())) {
            page.showSnackbar("No internet Connection");
            return;
        }
        // The email is trimmed but the password is not, so spaces in a password count.
        String email = page.binding.editTextEmail.getText().toString().trim();
        String password = page.binding.editTextPassword.getText().toString();
        // Only one error is shown at a time: the password is checked only once the email is
        // filled.
        if (TextUtils.isEmpty(email)) {
            page.binding.editTextEmail.setError("Required...");
        } else if (TextUtils.isEmpty(password)) {
            page.binding.editTextPassword.setError("Required...");
        } else {
            page.progressDialog.setMessage("Logging In");
            // Nothing in this class hides the dialog again.
            page.progressDialog.show();
            // Passing the page as the activity ties the completion listener to that activity's
            // lifecycle.
            page.firebaseAuth.signInWithEmailAndPassword(email, password)
                    .addOnCompleteListener(page, new EmailLoginFailureListener(page));
        }
    }
}
