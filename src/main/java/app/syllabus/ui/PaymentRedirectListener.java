package app.syllabus.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.SubDescription;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

public final class PaymentRedirectListener implements DialogInterface.OnClickListener {

    public final SubDescription activity;

    public PaymentRedirectListener(SubDescription activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,int id) {
        // The dialog is cancelled before Razor_advance starts, and the screen closes only after
        // that start call.
        dialog.cancel();
        activity.startActivity(new Intent(activity,Razor_advance.class));
        activity.onBackPressed();
    }
}
