package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.view.View;

import compat.LoadingDialog;

/**
 * Dismisses the owner activity's loading dialog if one exists, then performs back navigation.
 */
public final class DismissAndBackListener implements View.OnClickListener {
    public final Razor_advance.DialogOwner owner;

    public DismissAndBackListener(Razor_advance.DialogOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The activity is read at click time, so the owner must still hold a valid activity when
        // the click happens.
        Razor_advance activity = owner.activity;

        // Dismiss the loading dialog
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        // Navigate back
        activity.onBackPressed();
    }
}
