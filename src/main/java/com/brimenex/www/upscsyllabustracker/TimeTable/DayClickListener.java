/*
 * Click handler that opens the SortTimeTable screen for the day string it was built with.
 */
package com.brimenex.www.upscsyllabustracker.TimeTable;

import android.content.Intent;
import android.view.View;

public final class DayClickListener implements View.OnClickListener {
    public final String day;

    public DayClickListener(String day) {
        super();
        this.day = day;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(view.getContext(), SortTimeTable.class);
        // The day travels under the extra key MYDAY, so the receiving screen must read that same
        // key.
        intent.putExtra("MYDAY", day);
        view.getContext().startActivity(intent);
    }
}
