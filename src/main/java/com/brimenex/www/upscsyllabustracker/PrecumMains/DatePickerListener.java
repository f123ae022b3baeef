/*
 * Click handler for a topic row. When the screen's ads status equals the AdsFree string or a
 * network connection is present, it saves the row index on the screen, opens a date picker dialog
 * and shows the screen's dateText in a toast. Otherwise it shows an internet-required toast.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.DatePickerFragment;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class DatePickerListener implements View.OnClickListener {
    public final int index;
    public final HomeSecond.TopicAdapter host;

    @Override
    public final void onClick(View view) {
        // The gate result is kept in the screen's shared timeChanged field, and the if statement
        // below reads it back. So the field holds the outcome of the latest click.
        if (host.screen.adsStatus.equals(host.screen.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(view.getContext())) {
            host.screen.timeChanged = true;
        } else {
            host.screen.timeChanged = false;
            ToastUtils.show(host.screen, "Required Internet Connection to Use Free Service");
        }
        if (host.screen.timeChanged) {
            // Saved on the screen before the dialog opens, using the adapter position captured
            // when this listener was built.
            host.screen.selectedPosition = index;
            new DatePickerFragment().show(host.screen.getSupportFragmentManager(), "date picker");
            ToastUtils.show(host.screen, host.screen.dateText);
        }
    }

    public DatePickerListener(HomeSecond.TopicAdapter topicAdapter, int i) {
        this.host = topicAdapter;
        this.index = i;
    }
}
