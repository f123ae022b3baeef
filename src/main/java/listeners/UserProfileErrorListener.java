/*
 * Volley error callback for the UserManagement profile request. It dismisses the page's loading
 * dialog if there is one, then logs the error message and shows it in a short toast.
 */
package listeners;

import android.app.Dialog;
import android.util.Log;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.UserProfile.UserManagement;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class UserProfileErrorListener implements Response.ErrorListener {
    public final UserManagement management;

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog is dismissed first so that it does not stay up under the toast after a failed
        // request.
        Dialog dialog = this.management.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // getMessage is null for some errors (an HTTP error status), so it is shown through valueOf.
        Log.d("TAG", "Error ...." + String.valueOf(error.getMessage()));
        Toast.makeText(this.management, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
    }

    public UserProfileErrorListener(UserManagement management) {
        this.management = management;
    }
}
