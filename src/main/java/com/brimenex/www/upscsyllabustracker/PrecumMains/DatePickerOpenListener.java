/*
 * Handles a tap on a task row by storing that row's position in the host screen's selectedIndex
 * field, then showing a DatePickerFragment tagged "date picker" through the host's support
 * fragment manager.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import app.support.DatePickerFragment;

public final class DatePickerOpenListener implements View.OnClickListener {
    public final int position;
    public final HomeThird.TaskAdapter topicAdapter;

    public DatePickerOpenListener(HomeThird.TaskAdapter topicAdapter, int position) {
        this.topicAdapter = topicAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        topicAdapter.outer.selectedIndex = position;
        new DatePickerFragment().show(topicAdapter.outer.getSupportFragmentManager(), "date picker");
    }
}
