/*
 * Click handler that closes the bottom sheet held by a Razor_advance screen.
 */
package listeners;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.UserProfile.Razor_advance;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class RazorDismissClickListener implements View.OnClickListener {
    public final Razor_advance razorAdvance;

    public RazorDismissClickListener(Razor_advance razorAdvance) {
        this.razorAdvance = razorAdvance;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetDialog bottomSheet = razorAdvance.bottomSheet;
        // A null sheet makes the click do nothing instead of throwing.
        if (bottomSheet != null) {
            bottomSheet.dismiss();
        }
    }
}
