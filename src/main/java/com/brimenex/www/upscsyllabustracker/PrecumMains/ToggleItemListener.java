/*
 * Flips a topic row's expanded flag on click. It replaces the FileItem at index with a copy whose
 * last constructor argument is the opposite of item.expanded, then redraws the whole list.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.FileItem;

public final class ToggleItemListener implements View.OnClickListener {
    public final HomeSecond.TopicAdapter host;
    public final int index;
    public final FileItem item;

    @Override
    public final void onClick(View view) {
        // Every other field is copied unchanged, so the two branches differ only in the expanded
        // value.
        if (item.expanded) {
            host.topics.set(index, new FileItem(item.id, item.tag, item.subject, item.subSubject, item.details, item.extraInfo, item.startTime, item.noOfRevisions, item.timings, item.hoursPrepared, item.endTime, item.progressValue, item.optionsVisible, false));
        } else {
            host.topics.set(index, new FileItem(item.id, item.tag, item.subject, item.subSubject, item.details, item.extraInfo, item.startTime, item.noOfRevisions, item.timings, item.hoursPrepared, item.endTime, item.progressValue, item.optionsVisible, true));
        }
        host.notifyDataSetChanged();
    }

    public ToggleItemListener(int index, HomeSecond.TopicAdapter topicAdapter, FileItem fileItem) {
        this.host = topicAdapter;
        this.item = fileItem;
        this.index = index;
    }
}
