/*
 * Click handler for a visible login control that forwards the click to a separate LoginButton when
 * the device has a network connection. Without a connection, it shows a snackbar on
 * MasterLoginPage instead.
 */
package listeners;

import android.view.View;

import com.facebook.login.widget.LoginButton;
import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

import app.ui.ToastUtils;

public final class GoogleLoginClickListener implements View.OnClickListener {
    public final MasterLoginPage page;
    /**
     * Button whose own click handling is run through callOnClick rather than by the user tapping
     * it.
     */
    public final LoginButton loginButton;

    public GoogleLoginClickListener(MasterLoginPage page, LoginButton loginButton) {
        this.page = page;
        this.loginButton = loginButton;
    }

    @Override
    public final void onClick(View view) {
        MasterLoginPage page = this.page;
        View loginButton = this.loginButton;
        int mInterstitialAdCallCount = MasterLoginPage.defaultIndex;
        // Forward the click to the hidden login button only when online
        if (ToastUtils.isNetworkAvailable(view.getContext())) {
            loginButton.callOnClick();
        } else {
            page.showSnackbar("No internet Connection");
        }
    }
}
