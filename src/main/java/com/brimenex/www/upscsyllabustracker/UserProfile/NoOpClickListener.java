/*
 * Click listener whose handler has an empty body, so clicks do nothing.
 */
package com.brimenex.www.upscsyllabustracker.UserProfile;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view){
    }
}
