/*
 * Click handler that launches MasterRegistation from MasterLoginPage, using the same intent and
 * animations as RegisterButtonListener.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;
import com.brimenex.www.upscsyllabustracker.UserProfile.MasterLoginPage;
import com.brimenex.www.upscsyllabustracker.UserProfile.MasterRegistation;

public final class RegisterClickListener implements View.OnClickListener {
    public final MasterLoginPage page;

    public RegisterClickListener(MasterLoginPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        MasterLoginPage page = this.page;
        int mInterstitialAdCallCount = MasterLoginPage.defaultIndex;
        page.startActivity(new Intent(page, MasterRegistation.class));
        // Called right after startActivity so that the slide-in-right and stay animations replace
        // the default transition for this launch.
        page.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }
}
