package app.syllabus.ui;

import android.content.DialogInterface;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.SubDescription;

import app.support.NetworkUtils;

import app.ui.ToastUtils;

public final class InternetCheckListener implements DialogInterface.OnClickListener {

    public final SubDescription activity;

    public InternetCheckListener(SubDescription activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Checked at click time: the dialog closes only when a network is available; otherwise the
        // user is told and the screen closes.
        boolean internet = NetworkUtils.isNetworkAvailable(activity.getApplicationContext());
        if (internet) {
            dialog.cancel();
        } else {
            ToastUtils.show(activity, "Connect to Internet and  try Again Later");
            activity.onBackPressed();
        }
    }
}
