/*
 * On click, only shows a toast saying the feature is being worked on, using the adapter's
 * HomeThird activity as context; nothing else happens.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import app.ui.ToastUtils;

public final class WorkInProgressClickListener implements View.OnClickListener {
    public final HomeThird.TaskAdapter adapter;

    @Override
    public final void onClick(View view) {
        ToastUtils.show(this.adapter.activity, "We Are Working On these");
    }

    public WorkInProgressClickListener(HomeThird.TaskAdapter taskAdapter) {
        this.adapter = taskAdapter;
    }
}
