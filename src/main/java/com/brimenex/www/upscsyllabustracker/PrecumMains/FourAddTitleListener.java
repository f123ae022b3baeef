/*
 * On click, opens the screen's edit dialog in "ADD" mode for a "Title", passing "No Data" where
 * the subtitle listener passes the parent title.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

public final class FourAddTitleListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter host;

    public FourAddTitleListener(HomeFour.ItemAdapter itemAdapter) {
        this.host = itemAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.host.screen.showEditDialog(view, "Title", "No Data", "ADD");
    }
}
