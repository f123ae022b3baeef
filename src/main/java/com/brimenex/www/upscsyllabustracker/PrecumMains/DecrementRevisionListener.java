/*
 * Lowers a topic's revision count by one on click, behind the same ads-free-or-online gate as the
 * other topic-row listeners. The count comes from the row's visible counter text and is clamped at
 * zero. It is written to the store through taskStore.update, using the screen's shared queryArgs
 * list. Then the adapter's topics list gets a rebuilt FileItem with the new count, and the whole
 * list is redrawn.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import app.support.NetworkUtils;
import model.FileItem;
import app.ui.ToastUtils;

public final class DecrementRevisionListener implements View.OnClickListener {
    public final int index;
    public final FileItem item;
    public final HomeSecond.TopicAdapter host;
    public final HomeSecond.TopicAdapter.TopicViewHolder holder;

    @Override
    public final void onClick(View view) {
        if (host.screen.adsStatus.equals(host.screen.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(view.getContext())) {
            host.screen.timeChanged = true;
        } else {
            host.screen.timeChanged = false;
            ToastUtils.show(host.screen, "Required Internet Connection to Use Free Service");
        }
        if (host.screen.timeChanged) {
            // The current count is read from holder.myCount's displayed text, not from item, so
            // the text must be a decimal integer or Integer.valueOf throws NumberFormatException.
            // For example, "3" gives 2.
            int intValue = Integer.valueOf(holder.myCount.getText().toString()) - 1;
            // A displayed "0" would give -1, so the value is reset to 0 and a toast is shown, but
            // the store update below still runs with 0.
            if (intValue < 0) {
                ToastUtils.show(host.screen, "Revision Count Cant be Negative");
                intValue = 0;
            }
            // A fresh list is built on each click because the field is shared on the screen. Its
            // layout is four column-name strings, then the item's subject and subSubject, then
            // "NoOfRevisions" and the new count as text.
            host.screen.queryArgs = new ArrayList<>();
            host.screen.queryArgs.add("Tag");
            host.screen.queryArgs.add("Subject");
            host.screen.queryArgs.add("SubSubject");
            host.screen.queryArgs.add("SubSubject");
            host.screen.queryArgs.add(item.subject);
            host.screen.queryArgs.add(item.subSubject);
            host.screen.queryArgs.add("NoOfRevisions");
            host.screen.queryArgs.add(String.valueOf(intValue));
            host.screen.taskStore.update(view.getContext(), host.screen.queryArgs);
            // The FileItem is replaced rather than edited, and every field except the revision
            // count is copied from item.
            host.topics.set(index, new FileItem(item.id, item.tag, item.subject, item.subSubject, item.details, item.extraInfo, item.startTime, intValue, item.timings, item.hoursPrepared, item.endTime, item.progressValue, item.optionsVisible, item.expanded));
            host.notifyDataSetChanged();
        }
    }

    public DecrementRevisionListener(int index, HomeSecond.TopicAdapter.TopicViewHolder topicViewHolder, HomeSecond.TopicAdapter topicAdapter, FileItem fileItem) {
        this.host = topicAdapter;
        this.holder = topicViewHolder;
        this.item = fileItem;
        this.index = index;
    }
}
