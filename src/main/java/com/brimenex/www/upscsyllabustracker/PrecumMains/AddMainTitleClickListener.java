/*
 * On click, asks the adapter's HomeThird activity to open its subject dialog in ADD mode for the
 * MainTitle level, passing No Data as the parent value.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

public final class AddMainTitleClickListener implements View.OnClickListener {
    public final HomeThird.TaskAdapter adapter;

    @Override
    public final void onClick(View view) {
        this.adapter.activity.showSubjectDialog(view, "MainTitle", "No Data", "ADD");
    }

    public AddMainTitleClickListener(HomeThird.TaskAdapter taskAdapter) {
        this.adapter = taskAdapter;
    }
}
