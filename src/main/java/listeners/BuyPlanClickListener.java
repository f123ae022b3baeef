/*
 * Dialog button handler that cancels the prompt and then starts Razor_advance, using the held
 * TitlePage as the context.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.TitlePage;
import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

/** BuyPlan on the buy-plan prompt of TitlePage: opens the plans screen. */
public final class BuyPlanClickListener implements DialogInterface.OnClickListener {
    public final TitlePage page;

    public BuyPlanClickListener(TitlePage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The prompt is cancelled before the new screen starts, so it is already gone when the
        // user comes back.
        dialog.cancel();
        page.startActivity(new Intent(page, Razor_advance.class));
    }
}
