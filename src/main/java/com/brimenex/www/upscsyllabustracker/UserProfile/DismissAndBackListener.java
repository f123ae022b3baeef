/*
 * Closes the owner's bottomSheet dialog when one exists, then triggers the owner's back
 * navigation, so the sheet is gone before the screen goes back.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DismissAndBackListener implements View.OnClickListener {
    public final Razor_advance owner;

    public DismissAndBackListener(Razor_advance owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Razor_advance activity = owner;

        // Dismiss the loading dialog
        BottomSheetDialog loadingDialog = activity.bottomSheet;
        // A null sheet is skipped; back navigation still runs.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Navigate back
        activity.onBackPressed();
    }
}
