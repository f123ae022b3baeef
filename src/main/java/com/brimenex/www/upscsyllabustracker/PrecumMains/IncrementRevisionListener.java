/*
 * Raises a topic's revision count by one on click, behind the ads-free-or-online gate shared with
 * the other topic-row listeners. The new count comes from the row's displayed counter. It is
 * placed into a rebuilt FileItem in the adapter's topics list, then written to the store through
 * taskStore.update, and the list is redrawn.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import app.support.NetworkUtils;
import model.FileItem;
import app.ui.ToastUtils;

public final class IncrementRevisionListener implements View.OnClickListener {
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
            // parseInt reads the visible text, so "4" becomes 5, and non-numeric text throws
            // NumberFormatException. There is no upper bound, so a count at Integer.MAX_VALUE
            // would wrap to a negative number.
            int currentNoOfRevisions = Integer.parseInt(holder.myCount.getText().toString()) + 1;
            // Here the list entry is replaced before the store update, the reverse of the
            // decrement listener's order. Both end with a redraw.
            host.topics.set(index, new FileItem(item.id, item.tag, item.subject, item.subSubject, item.details, item.extraInfo, item.startTime, currentNoOfRevisions, item.timings, item.hoursPrepared, item.endTime, item.progressValue, item.optionsVisible, item.expanded));
            // Uses the same layout as the decrement path: four column names, the item's subject
            // and subSubject, then "NoOfRevisions" and the new count as text.
            host.screen.queryArgs = new ArrayList<>();
            host.screen.queryArgs.add("Tag");
            host.screen.queryArgs.add("Subject");
            host.screen.queryArgs.add("SubSubject");
            host.screen.queryArgs.add("SubSubject");
            host.screen.queryArgs.add(item.subject);
            host.screen.queryArgs.add(item.subSubject);
            host.screen.queryArgs.add("NoOfRevisions");
            host.screen.queryArgs.add(String.valueOf(currentNoOfRevisions));
            host.screen.taskStore.update(view.getContext(), host.screen.queryArgs);
            host.notifyDataSetChanged();
        }
    }

    public IncrementRevisionListener(int i, HomeSecond.TopicAdapter.TopicViewHolder topicViewHolder, HomeSecond.TopicAdapter topicAdapter, FileItem fileItem) {
        this.host = topicAdapter;
        this.holder = topicViewHolder;
        this.index = i;
        this.item = fileItem;
    }
}
