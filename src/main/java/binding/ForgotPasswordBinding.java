/*
 * Holds the views of the password reset layout that a screen reads by field: the root, the back
 * button, the send button and the email field.
 */
package binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout activity_forgot_passwords (the password reset screen). */
public final class ForgotPasswordBinding {
    public final RelativeLayout rootView;
    public final ImageView backButton;
    public final Button cirRegisterButton;
    public final EditText editTextEmail;

    /**
     * Views are stored as given, with no lookup or null check; the caller must find them in the
     * layout first.
     */
    public ForgotPasswordBinding(RelativeLayout rootView, RelativeLayout rootLayout, ImageView backButton,
                                 Button cirRegisterButton, EditText editTextEmail, TextInputLayout textInputEmail) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cirRegisterButton = cirRegisterButton;
        this.editTextEmail = editTextEmail;
    }
}
