/*
 * On click, shows a toast with the bound entry's hoursPrepared value, turned into text with
 * String.valueOf and using the HomeThird activity as context; nothing is changed.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.SubTopicEntry;
import app.ui.ToastUtils;

public final class ShowItemHoursClickListener implements View.OnClickListener {
    public final HomeThird.TaskAdapter adapter;
    public final SubTopicEntry item;

    @Override
    public final void onClick(View view) {
        ToastUtils.show(this.adapter.activity, "Number Of Hour You Have Prepared  :: " + String.valueOf(this.item.hoursPrepared));
    }

    public ShowItemHoursClickListener(HomeThird.TaskAdapter taskAdapter, SubTopicEntry subTopicEntry) {
        this.adapter = taskAdapter;
        this.item = subTopicEntry;
    }
}
