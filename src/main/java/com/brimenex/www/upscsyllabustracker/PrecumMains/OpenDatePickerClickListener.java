/*
 * Opens a date picker for one HomeFour row, recording the row index on the owner first.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import app.support.DatePickerFragment;

public final class OpenDatePickerClickListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter holder;
    public final int position;

    public OpenDatePickerClickListener(HomeFour.ItemAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Stored before show, so the index is already set on the owner when the picker dialog
        // appears.
        holder.owner.selectedIndex = position;
        new DatePickerFragment().show(holder.owner.getSupportFragmentManager(), "date picker");
    }
}
