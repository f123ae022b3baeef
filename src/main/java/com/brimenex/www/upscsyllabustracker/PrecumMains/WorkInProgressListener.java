/*
 * On click, shows a fixed toast saying the feature is being worked on, using the screen held by
 * the adapter. It reads and changes no other state.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import app.ui.ToastUtils;

public final class WorkInProgressListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter host;

    public WorkInProgressListener(HomeFour.ItemAdapter itemAdapter) {
        this.host = itemAdapter;
    }

    @Override
    public final void onClick(View view) {
        ToastUtils.show(this.host.screen, "We Are Working On these");
    }
}
