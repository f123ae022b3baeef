/*
 * Shows a toast with the hours prepared when the hours view is tapped.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;


import app.ui.ToastUtils;

public final class ShowHoursClickListener implements View.OnClickListener {
    public final TitlePage.TitleAdapter holder;

    public ShowHoursClickListener(TitlePage.TitleAdapter titleAdapter) {
        this.holder = titleAdapter;
    }

    @Override
    public void onClick(View view) {
        // hours is overwritten with "0" before the message is built, so the toast always reads 0
        // hours.
        this.holder.page.hours = String.valueOf(0);
        String message = "Number Of Hour You Have Prepared  :: " + this.holder.page.hours + " Hours";
        ToastUtils.show(this.holder.page, message);
    }
}
