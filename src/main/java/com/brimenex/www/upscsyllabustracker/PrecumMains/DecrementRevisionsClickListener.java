/*
 * Lowers the revision count of one HomeFour row by one, never below zero. The new count is written
 * to the store through updateEntries, then placed in the adapter's list as a fresh TaskItem before
 * the list is redrawn.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.ArrayList;

import model.TaskItem;
import app.ui.ToastUtils;

public final class DecrementRevisionsClickListener implements View.OnClickListener {
    public final int position;
    public final TaskItem topic;
    public final HomeFour.ItemAdapter.ItemViewHolder item;
    public final HomeFour.ItemAdapter holder;

    public DecrementRevisionsClickListener(int position, HomeFour.ItemAdapter.ItemViewHolder item, HomeFour.ItemAdapter holder , TaskItem topic) {
        this.holder = holder;
        this.item = item;
        this.topic = topic;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        int countDec;
        // The count comes from the text shown in countView, not from topic.revisions, and that
        // text must parse as an integer or parseInt throws. Text "3" gives 2, while "1" or "0"
        // both give 0 and show the toast.
        if (Integer.parseInt(item.countView.getText().toString()) - 1 <= 0)
        {
            countDec = 0;
            ToastUtils.show(holder.owner, "No Value their After");
        }
        else
        {
            countDec = Integer.parseInt(item.countView.getText().toString()) - 1;
        }
        // Five column names followed by their five values ("Title" is the Tag value), then the
        // column "NoOfRevisions" and its new value, as taskStore.updateEntries reads them.
        holder.owner.queryArgs = new ArrayList<>();
        holder.owner.queryArgs.add("Tag");
        holder.owner.queryArgs.add("Subject");
        holder.owner.queryArgs.add("SubSubject");
        holder.owner.queryArgs.add("MainTitle");
        holder.owner.queryArgs.add("Title");
        holder.owner.queryArgs.add("Title");
        holder.owner.queryArgs.add(topic.subject);
        holder.owner.queryArgs.add(topic.subSubject);
        holder.owner.queryArgs.add(topic.mainTitle);
        holder.owner.queryArgs.add(topic.title);
        holder.owner.queryArgs.add("NoOfRevisions");
        holder.owner.queryArgs.add(String.valueOf(countDec));
        holder.owner.taskStore.updateEntries(v.getContext(), holder.owner.queryArgs);
        // TaskItem is rebuilt with every field copied and only the revision count replaced, so the
        // row keeps its other state. The list entry at position must already exist or set throws.
        holder.items.set(position , new TaskItem(topic.createdBy, topic.tag, topic.subject, topic.subSubject, topic.mainTitle, topic.title, topic.subTitle, topic.booksReqd, topic.notesMaking, countDec, topic.timings, topic.hours, topic.taskEndTime, topic.progress, topic.expanded, topic.checked, topic.rowId, topic.updatedAt));
        holder.notifyDataSetChanged();
    }
}
