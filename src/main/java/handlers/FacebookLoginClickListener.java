package handlers;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

import app.ui.ToastUtils;

/**
 * The Google image on the login page: opens the Google account picker when online; its result
 * comes back through the page's signInLauncher. The first argument is the caller's action number
 * (always 1).
 */
public final class FacebookLoginClickListener implements View.OnClickListener {
    public final MasterLoginPage page;

    /**
     * action is neither stored nor read.
     */
    public FacebookLoginClickListener(int action, MasterLoginPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Checked on every click, so a lost connection shows the snackbar instead of the picker.
        if (ToastUtils.isConnected(view.getContext())) {
            page.signInLauncher.launch(page.googleSignInClient.getSignInIntent());
        } else {
            page.showSnackbar("No internet Connection");
        }
    }
}
