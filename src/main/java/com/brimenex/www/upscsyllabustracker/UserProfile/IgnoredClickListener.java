/*
 * Click listener that accepts a click and does nothing with it.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.view.View;

public final class IgnoredClickListener implements View.OnClickListener  {
    @Override
    public final void onClick(View v) {
    }
}
