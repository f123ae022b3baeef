/*
 * Inflates the registration layout with no parent and looks up its register button, the two
 * sign-in buttons and the email and password fields once, so a screen reaches them by field
 * instead of repeated lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.brimenex.www.upscsyllabustracker.R;

/** View binding of layout activity_master_registation (the registration screen). */
public final class ActivityMasterRegistationBinding {
    public final View rootLayout, register, Firebasegooglelogin, Firebasefblogin;
    public final EditText email, password;

    private ActivityMasterRegistationBinding(View root) {
        rootLayout = root;
        register = root.findViewById(R.id.register);
        Firebasegooglelogin = root.findViewById(R.id.Firebasegooglelogin);
        Firebasefblogin = root.findViewById(R.id.Firebasefblogin);
        email = root.findViewById(R.id.email);
        password = root.findViewById(R.id.password);
    }

    public static ActivityMasterRegistationBinding inflate(LayoutInflater inflater) {
        // With no parent given, the root's layout_ attributes are not turned into layout params at
        // inflation.
        return new ActivityMasterRegistationBinding(inflater.inflate(R.layout.activity_master_registation, null, false));
    }
}
