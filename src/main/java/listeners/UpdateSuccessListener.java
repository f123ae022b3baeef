/*
 * Volley success callback for the profile update. A body holding a positive whole number counts as
 * success. The screen's saved String fields are then set from its text fields, the cached profile
 * entry is overwritten and a "UserProfile" broadcast is sent; any other body only shows a toast.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.brimenex.www.upscsyllabustracker.UserProfile.UserManagement;

/**
 * Handles the profile update response: the body is the count of updated rows, or the text "some
 * error occured".
 */
public final class UpdateSuccessListener implements Response.Listener<String> {
    public final UserManagement management;

    public UpdateSuccessListener(UserManagement management) {
        this.management = management;
    }

    /**
     * The body is trimmed and parsed as an int: " 1\n" gives true, while "0", "-2", "abc" or a
     * number too large for int give false.
     */
    private static boolean isPositiveCount(String response) {
        try {
            return Integer.parseInt(response.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public final void onResponse(String response) {
        // Closed first, so it goes away on failure as well.
        if (management.loadingDialog != null) {
            management.loadingDialog.dismiss();
        }
        // The server's error text fails here before parsing; any other non-numeric body fails in
        // isPositiveCount.
        if (!response.equals("some error occured") && isPositiveCount(response)) {
            // The edited text becomes the loaded profile, so the update button hides again.
            management.StringFirstName = management.txtFirstName.getText().toString();
            management.StringLastName = management.txtLastName.getText().toString();
            management.StringCN = management.txtCN.getText().toString();
            management.StringEmail = management.txtEmail.getText().toString();
            management.StringCity = management.txtCity.getText().toString();
            management.StringState = management.txtState.getText().toString();
            management.StringAddress = management.txtAddress.getText().toString();
            management.StringPincode = management.txtPincode.getText().toString();
            // Called after all eight saved fields are updated, so it compares against the new
            // values.
            management.refreshSaveState();
            // UserProfileData in the "AdsDataHere" preferences is overwritten with "Unknown".
            SharedPreferences.Editor editor = management.getSharedPreferences("AdsDataHere", Context.MODE_PRIVATE).edit();
            editor.putString("UserProfileData", "Unknown");
            editor.apply();
            // The intent names no target, so any receiver registered for the "UserProfile" action
            // gets it, with TrackerStop set to "false".
            Intent sendEvent = new Intent();
            sendEvent.setAction("UserProfile");
            sendEvent.putExtra("TrackerStop", "false");
            management.sendBroadcast(sendEvent);
        } else {
            // On failure the saved fields keep their old values, so the edits remain unsaved.
            Toast.makeText(management, "Something went wrong ", Toast.LENGTH_SHORT).show();
        }
        // Logged for success and failure alike.
        Log.d("TAG", "Update Response ...." + response);
    }
}
