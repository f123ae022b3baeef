/*
 * Answers a tap with a fixed toast and changes nothing. The adapter is held only to reach its
 * owner as the toast context.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import app.ui.ToastUtils;

public final class WorkInProgressClickListener2 implements View.OnClickListener {
    public final HomeSecond.TopicAdapter holder;

    public WorkInProgressClickListener2(HomeSecond.TopicAdapter holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ToastUtils.show(holder.owner, "We Are Working On these");
    }
}
