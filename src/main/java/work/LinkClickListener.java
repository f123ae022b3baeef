/*
 * Dialog button handler. When the network is available it opens the stored URL with an ACTION_VIEW
 * intent; otherwise it shows a message and closes the app.
 */
package work;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brimenex.www.upscsyllabustracker.HomePage;

import app.ui.ToastUtils;

public final class LinkClickListener implements DialogInterface.OnClickListener {

    public final String url;

    public final HomePage page;

    public LinkClickListener(final HomePage page, final String url) {
        this.page = page;
        this.url = url;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Context applicationContext = page.getApplicationContext();
        if (ToastUtils.isNetworkAvailable(applicationContext)) {
            final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            page.startActivity(intent);
            // The dialog is cancelled only after the view intent has been started; on the offline
            // path it is left open.
            dialog.cancel();
        } else {
            ToastUtils.showToast(page, "Connect to Internet and  try Again Later");
            // finishAffinity finishes this activity and the ones below it in the same task, and
            // only then does closeApp run.
            page.finishAffinity();
            HomePage.closeApp(page);
        }
    }
}
