/*
 * On click, asks the adapter's HomeThird activity to open its subject dialog in ADD mode for the
 * Title level, passing the bound entry's mainTitle as the dialog's third argument.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.SubTopicEntry;

public final class AddTitleClickListener implements View.OnClickListener {
    public final HomeThird.TaskAdapter adapter;
    public final SubTopicEntry item;

    @Override
    public final void onClick(View view) {
        this.adapter.activity.showSubjectDialog(view, "Title", this.item.mainTitle, "ADD");
    }

    public AddTitleClickListener(HomeThird.TaskAdapter taskAdapter, SubTopicEntry subTopicEntry) {
        this.adapter = taskAdapter;
        this.item = subTopicEntry;
    }
}
