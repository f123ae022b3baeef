/*
 * Volley error callback for the profile update: hides the screen's loading dialog if there is one,
 * logs the error and shows its message in a toast.
 */
package listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brimenex.www.upscsyllabustracker.UserProfile.UserManagement;

/** Network error path for the profile update: closes the loading dialog and shows the error. */
public final class UpdateErrorListener implements Response.ErrorListener {
    public final UserManagement management;

    public UpdateErrorListener(UserManagement management) {
        this.management = management;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The dialog may never have been created, so it is checked for null.
        if (management.loadingDialog != null) {
            management.loadingDialog.dismiss();
        }
        Log.d("TAG", "Update Error ...." + error);
        // String.valueOf turns a null message into the text "null" instead of passing null to the
        // toast.
        Toast.makeText(management, String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
    }
}
