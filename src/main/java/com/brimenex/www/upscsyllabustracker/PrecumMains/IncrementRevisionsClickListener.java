/*
 * Adds one to a title's revision count in both the list and the database. The new count is the
 * number shown in the row's countView plus one. The item at the listener's position is replaced by
 * a copy carrying it, an update naming the NoOfRevisions column is sent to the task store, and the
 * adapter redraws.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import model.TaskItem;

public final class IncrementRevisionsClickListener implements View.OnClickListener {
    public final HomeFour.ItemAdapter adapter;
    public final HomeFour.ItemAdapter.ItemViewHolder viewHolder;
    public final int position;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        // Counting starts from the displayed text, not from item.noOfRevisions, so a view showing
        // 3 gives 4. Text that is not an integer makes parseInt throw NumberFormatException before
        // anything is changed.
        int parseInt = Integer.parseInt(this.viewHolder.countView.getText().toString()) + 1;
        List<TaskItem> list = this.adapter.items;
        int i = this.position;
        List<TaskItem> list2 = list;
        int i2 = i;
        TaskItem taskItem = new TaskItem(this.item.owner, this.item.tag, this.item.subject, this.item.subSubject, this.item.mainTitle, this.item.title, this.item.startDate, this.item.duration, this.item.notesMaking, parseInt, this.item.priority, this.item.hoursPrepared, this.item.endDate, this.item.progress, this.item.completed, this.item.thirdFlag, this.item.secondFlag, this.item.progressEntries);
        // The item is replaced rather than edited, so the TaskItem held by this listener keeps the
        // old count.
        list2.set(i2, taskItem);
        this.adapter.activity.queryArgs = new ArrayList();
        this.adapter.activity.queryArgs.add("Tag");
        this.adapter.activity.queryArgs.add("Subject");
        this.adapter.activity.queryArgs.add("SubSubject");
        this.adapter.activity.queryArgs.add("MainTitle");
        this.adapter.activity.queryArgs.add("Title");
        // Title appears twice, the fifth name as a column and the sixth as the level, and the four
        // values that follow end with the title.
        this.adapter.activity.queryArgs.add("Title");
        this.adapter.activity.queryArgs.add(this.item.subject);
        this.adapter.activity.queryArgs.add(this.item.subSubject);
        this.adapter.activity.queryArgs.add(this.item.mainTitle);
        this.adapter.activity.queryArgs.add(this.item.title);
        this.adapter.activity.queryArgs.add("NoOfRevisions");
        this.adapter.activity.queryArgs.add(String.valueOf(parseInt));
        // queryArgs ends with the column name NoOfRevisions and the new count as text, after the
        // six names and four values.
        this.adapter.activity.taskStore.updateEntries(view.getContext(), this.adapter.activity.queryArgs);
        this.adapter.notifyDataSetChanged();
    }

    public IncrementRevisionsClickListener(int i, HomeFour.ItemAdapter.ItemViewHolder itemViewHolder, HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.adapter = itemAdapter;
        this.viewHolder = itemViewHolder;
        this.position = i;
        this.item = taskItem;
    }
}
