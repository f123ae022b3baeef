/*
 * Inflates the login layout with no parent and looks up each button and text field once, so the
 * login screen reads them by field and gets the root from getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.brimenex.www.upscsyllabustracker.R;

/** View binding of layout master_login (the login page). */
public final class MasterLoginBinding {
    public final View rootView, firebasegooglelogin, firebasefblogin, registerNow, registerNows, cirLoginButton, forgotPassword;
    public final EditText editTextEmail, editTextPassword;

    /**
     * findViewById returns null for an id the layout lacks, so after a layout change a field is
     * null here and fails only where it is used.
     */
    private MasterLoginBinding(View root) {
        rootView = root;
        firebasegooglelogin = root.findViewById(R.id.firebasegooglelogin);
        firebasefblogin = root.findViewById(R.id.firebasefblogin);
        registerNow = root.findViewById(R.id.registerNow);
        registerNows = root.findViewById(R.id.registerNows);
        cirLoginButton = root.findViewById(R.id.cirLoginButton);
        forgotPassword = root.findViewById(R.id.forgotPassword);
        editTextEmail = root.findViewById(R.id.editTextEmail);
        editTextPassword = root.findViewById(R.id.editTextPassword);
    }

    public static MasterLoginBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes are not turned into layout params at
        // inflation.
        return new MasterLoginBinding(inflater.inflate(R.layout.master_login, null, false));
    }

    public View getRoot() {
        return rootView;
    }
}
