/*
 * Click handler that opens the MasterRegistation screen from MasterLoginPage with a
 * slide-in-from-right transition. It behaves the same as RegisterClickListener.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;
import com.brimenex.www.upscsyllabustracker.UserProfile.MasterRegistation;

public final class RegisterButtonListener implements View.OnClickListener {
    public final MasterLoginPage page;

    public RegisterButtonListener(MasterLoginPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        MasterLoginPage page = this.page;
        int mInterstitialAdCallCount = MasterLoginPage.defaultIndex;
        page.startActivity(new Intent(page, MasterRegistation.class));
        // overridePendingTransition must follow startActivity to apply to this launch; R.anim.stay
        // holds the login page in place underneath.
        page.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }
}
