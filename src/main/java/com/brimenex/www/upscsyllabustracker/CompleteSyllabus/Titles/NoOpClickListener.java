/*
 * Click handler with an empty onClick, so a tap on its view does nothing.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
