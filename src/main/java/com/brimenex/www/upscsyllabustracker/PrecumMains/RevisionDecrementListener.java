/*
 * Lowers a task row's revision count by one, with zero as the floor. It writes the new count to
 * the task store, then swaps in an updated copy of the row and redraws the list.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.SubTopicEntry;
import app.ui.ToastUtils;

import java.util.ArrayList;

public final class RevisionDecrementListener implements View.OnClickListener {
    public final HomeThird.TaskAdapter topicAdapter;

    public final HomeThird.TaskAdapter.TaskViewHolder holder;

    public final SubTopicEntry item;
    public final int position;

    public RevisionDecrementListener(int position, HomeThird.TaskAdapter.TaskViewHolder holder, HomeThird.TaskAdapter topicAdapter, SubTopicEntry item) {
        this.topicAdapter = topicAdapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        // The current count is read back from the on-screen counter text, so text that is not a
        // whole number makes Integer.valueOf throw NumberFormatException.
        int revision = Integer.valueOf(holder.myCount.getText().toString());
        revision--;
        // Reaching zero also shows the toast: a shown count of 1 becomes 0 with the message, 3
        // becomes 2 silently, and 0 stays 0.
        if (revision <= 0) {
            ToastUtils.show(topicAdapter.outer, "No Value their After");
            revision = 0;
        }


        // The update call takes column names first, then the matching values, then the column to
        // update and its new value; keep this order.
        topicAdapter.outer.queryArgs = new ArrayList<>();
        topicAdapter.outer.queryArgs.add("Tag");
        topicAdapter.outer.queryArgs.add("Subject");
        topicAdapter.outer.queryArgs.add("SubSubject");
        topicAdapter.outer.queryArgs.add("MainTitle");
        topicAdapter.outer.queryArgs.add("MainTitle");
        topicAdapter.outer.queryArgs.add(item.subject);
        topicAdapter.outer.queryArgs.add(item.subSubject);
        topicAdapter.outer.queryArgs.add(item.mainTitle);
        topicAdapter.outer.queryArgs.add("NoOfRevisions");
        topicAdapter.outer.queryArgs.add(String.valueOf(revision));
        topicAdapter.outer.taskStore.update(view.getContext(), topicAdapter.outer.queryArgs);
        // The replacement entry copies every field of the old item except the revision count,
        // keeping the adapter's list in step with what was stored.
        topicAdapter.tasks.set(position, new SubTopicEntry(item.id, item.tag, item.subject, item.subSubject, item.mainTitle, item.title, item.notesMaking, revision, item.createdAt, item.updatedAt, item.taskEnd, item.progress, item.done, item.flagged, item.pol));
        topicAdapter.notifyDataSetChanged();
    }
}
