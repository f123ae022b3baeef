package listeners;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.UserProfile.UserManagement;

import l2.q_2;
import l2.u_2;

/**
 * Network error path for the profile request: closes the loading dialog, then logs and shows the
 * error message.
 */
public final class UserProfileErrorListener implements q_2.a_2 {
    public final UserManagement management;

    @Override
    public final void a(u_2 error) {
        Dialog dialog = this.management.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // getMessage may be null for some errors, which would throw here before the toast.
        Log.d("TAG", "Error ...." + error.getMessage().toString());
        Toast.makeText(this.management, error.getMessage().toString(), 0).show();
    }

    public UserProfileErrorListener(UserManagement management) {
        this.management = management;
    }
}
