/*
 * Shows the row's hours prepared in a toast when tapped; nothing is changed or stored.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.SubTopicEntry;
import app.ui.ToastUtils;

public final class HoursPreparedInfoClickListener implements View.OnClickListener {
    public final SubTopicEntry topic;
    public final HomeThird.TaskAdapter holder;

    public HoursPreparedInfoClickListener(HomeThird.TaskAdapter holder, SubTopicEntry topic) {
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public final void onClick(View v) {
        // String.valueOf turns hoursPrepared into text, and the holder is used only for its owner
        // as the toast context.
        ToastUtils.show(holder.owner, "No of Hours You Preparaed  : " + String.valueOf(topic.hoursPrepared));
    }
}
