/*
 * Opens a date picker for one title row, provided the user is on the ads-free plan or has a
 * network connection.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.DatePickerFragment;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class DatePickerListener implements View.OnClickListener {
    public final TitlePage.TitleAdapter owner;
    public final int position;

    public DatePickerListener(TitlePage.TitleAdapter titleAdapter, int i) {
        this.owner = titleAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The result is kept in the page's shared addAllowed flag. Without it the picker stays
        // closed and a toast explains why.
        if (this.owner.page.adsStatus.equals(this.owner.page.getResources().getString(R.string.AdsFree)) || NetworkUtils.isNetworkAvailable(view.getContext())) {
            this.owner.page.addAllowed = true;
        } else {
            this.owner.page.addAllowed = false;
            ToastUtils.show(this.owner.page, "Required Internet Connection to Use Free Service");
        }
        TitlePage titlePage = this.owner.page;
        if (titlePage.addAllowed) {
            // The row position is stored on the page before the picker opens, since the fragment
            // is shown without any row argument.
            titlePage.selectedPosition = this.position;
            new DatePickerFragment().show(this.owner.page.getSupportFragmentManager(), "date picker");
        }
    }
}
