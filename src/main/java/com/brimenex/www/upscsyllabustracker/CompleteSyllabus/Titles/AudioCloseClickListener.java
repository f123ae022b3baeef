/*
 * Click listener that only writes a debug log line and changes no state.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.util.Log;
import android.view.View;

public final class AudioCloseClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        Log.d("TAG", "Audio Close.....");
    }
}
