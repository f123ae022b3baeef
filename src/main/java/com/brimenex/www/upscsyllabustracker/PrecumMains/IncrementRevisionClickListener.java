/*
 * Raises a HomeThird row's revision count by one. The row in the adapter's list is replaced with a
 * copy holding the new count, the count is written through taskStore.update, and the list is
 * redrawn.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.ArrayList;

import model.SubTopicEntry;

public final class IncrementRevisionClickListener implements View.OnClickListener {
    public final int position;
    public final SubTopicEntry topic;
    public final HomeThird.TaskAdapter.TaskViewHolder itemHolder;
    public final HomeThird.TaskAdapter holder;

    public IncrementRevisionClickListener(int position, HomeThird.TaskAdapter.TaskViewHolder itemHolder, HomeThird.TaskAdapter holder, SubTopicEntry topic) {
        this.holder = holder;
        this.itemHolder = itemHolder;
        this.position = position;
        this.topic = topic;
    }


    @Override
    public final void onClick(View v) {
        // Read from the displayed myCount text, so that text must be an integer. There is no upper
        // bound, so "4" simply becomes 5.
        int countInc = Integer.valueOf(itemHolder.myCount.getText().toString()) + 1;
        holder.tasks.set(position , new SubTopicEntry(topic.createdBy , topic.tag , topic.subject , topic.subSubject , topic.mainTitle , topic.title , topic.notesMaking , countInc , topic.timings , topic.hoursPrepared , topic.taskEndTime , topic.progress , topic.booksReqd , topic.notesMakingEnabled , topic.statusChecked));
        // Four column names come first, then "MainTitle" as the Tag value plus three row values,
        // then the NoOfRevisions column and the new count, ten entries in all.
        holder.owner.queryArgs = new ArrayList<>();
        holder.owner.queryArgs.add("Tag");
        holder.owner.queryArgs.add("Subject");
        holder.owner.queryArgs.add("SubSubject");
        holder.owner.queryArgs.add("MainTitle");
        holder.owner.queryArgs.add("MainTitle");
        holder.owner.queryArgs.add(topic.subject);
        holder.owner.queryArgs.add(topic.subSubject);
        holder.owner.queryArgs.add(topic.mainTitle);
        holder.owner.queryArgs.add("NoOfRevisions");
        holder.owner.queryArgs.add(String.valueOf(countInc));
        holder.owner.taskStore.update(v.getContext(), holder.owner.queryArgs);
        holder.notifyDataSetChanged();
    }
}
