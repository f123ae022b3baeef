/*
 * On click, shows a toast with the topic's hoursPrepared value after the same fixed label the
 * task-level listener uses. The FileItem read is the one captured at construction.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.FileItem;
import app.ui.ToastUtils;

public final class SecondShowHoursPreparedListener implements View.OnClickListener {
    public final HomeSecond.TopicAdapter host;
    public final FileItem item;

    @Override
    public final void onClick(View view) {
        String writeLogs = new StringBuilder("Number Of Hour You Have Prepared  :: ")
                .append(String.valueOf(item.hoursPrepared)).toString();
        ToastUtils.show(host.screen, writeLogs);
    }

    public SecondShowHoursPreparedListener(HomeSecond.TopicAdapter topicAdapter, FileItem fileItem) {
        this.host = topicAdapter;
        this.item = fileItem;
    }
}
