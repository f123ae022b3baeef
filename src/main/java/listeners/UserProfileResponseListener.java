/*
 * Volley success callback for the UserManagement profile request. After dismissing the loading
 * dialog, it reads the reply body as an integer count. A positive count copies the eight text
 * fields into the page's String fields, marks the profile full, refreshes the save state, relabels
 * the button, resets two cached SharedPreferences entries and broadcasts a "UserProfile" action. A
 * reply equal to "some error occured", a count of zero or less, or a non-numeric reply each show a
 * "Something went wrong" toast instead.
 */
package listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.UserProfile.UserManagement;

import com.android.volley.Response;

public final class UserProfileResponseListener implements Response.Listener {
    public final UserManagement management;

    @Override
    public final void onResponse(Object result) {
        // The raw Response.Listener type is implemented, so the body arrives as Object;
        // StringRequest delivers a String, so the cast holds.
        String response = (String) result;
        Dialog loadingDialog = this.management.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (!response.equals("some error occured")) {
            try {
                // Trimming lets a reply such as " 1\n" parse as 1, while a reply like "ok" throws
                // and leaves count unchanged.
                this.management.count = Integer.parseInt(response.trim());
            } catch (NumberFormatException e) {
                Toast.makeText(this.management, "Something went wrong ", Toast.LENGTH_SHORT).show();
                Log.d("TAG", "Response ...." + response);
                // Returning here skips the trailing log below, which is why the catch logs the
                // reply itself.
                return;
            }
            UserManagement page = this.management;
            if (page.count > 0) {
                page.StringFirstName = page.txtFirstName.getText().toString();
                UserManagement page2 = this.management;
                page2.StringLastName = page2.txtLastName.getText().toString();
                UserManagement page3 = this.management;
                page3.StringCN = page3.txtCN.getText().toString();
                UserManagement page4 = this.management;
                page4.StringEmail = page4.txtEmail.getText().toString();
                UserManagement page5 = this.management;
                page5.StringCity = page5.txtCity.getText().toString();
                UserManagement page6 = this.management;
                page6.StringState = page6.txtState.getText().toString();
                UserManagement page7 = this.management;
                page7.StringAddress = page7.txtAddress.getText().toString();
                UserManagement page8 = this.management;
                page8.StringPincode = page8.txtPincode.getText().toString();
                this.management.fullProfile = true;
                page.refreshSaveState();
                this.management.buttonUpdateUser.setText("Update Data");
                // Reset cached profile/ads data so other screens reload it
                SharedPreferences.Editor editor = this.management.getSharedPreferences("AdsDataHere", Context.MODE_PRIVATE).edit();
                editor.putString("UserProfileData", "Unknown");
                editor.putString("UserAdsData", "Unknown");
                editor.apply();
                Intent sendEvent = new Intent();
                sendEvent.setAction("UserProfile");
                sendEvent.putExtra("TrackerStop", "false");
                // The extra carries the text "false" rather than a boolean, so a receiver has to
                // read it with getStringExtra.
                this.management.sendBroadcast(sendEvent);
            } else {
                Toast.makeText(page, "Something went wrong ", Toast.LENGTH_SHORT).show();
            }
        } else {
            UserManagement page9 = this.management;
            Toast.makeText(page9, "Something went wrong ", Toast.LENGTH_SHORT).show();
        }
        Log.d("TAG", "Response ...." + response);
    }

    public UserProfileResponseListener(UserManagement management) {
        this.management = management;
    }
}
