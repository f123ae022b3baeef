/*
 * Click handler that opens the Forgot_Password screen from MasterLoginPage, sliding it in from the
 * right while the login page stays in place.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.Forgot_Password;
import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final MasterLoginPage page;

    public ForgotPasswordClickListener(MasterLoginPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        MasterLoginPage page = this.page;
        int mInterstitialAdCallCount = MasterLoginPage.defaultIndex;
        // The login page serves as the Intent's context, so the new screen starts on top of it.
        page.startActivity(new Intent(page, Forgot_Password.class));
        page.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }
}
