/*
 * Flips secondFlag on one title in the HomeFour list, in memory only. The item at the listener's
 * position is replaced with a copy whose secondFlag is inverted while completed and thirdFlag are
 * kept, and the adapter then redraws.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.List;

import model.TaskItem;

public final class ToggleSecondFlagClickListener implements View.OnClickListener {
    public final int position;
    public final HomeFour.ItemAdapter adapter;
    public final TaskItem item;

    @Override
    public final void onClick(View view) {
        TaskItem taskItem;
        // The TaskItem constructor takes completed, thirdFlag and secondFlag in that order, so
        // secondFlag is the last boolean before progressEntries.
        if (this.item.secondFlag) {
            List<TaskItem> list = this.adapter.items;
            int i = this.position;
            List<TaskItem> list2 = list;
            int i2 = i;
            taskItem = new TaskItem(this.item.owner, this.item.tag, this.item.subject, this.item.subSubject, this.item.mainTitle, this.item.title, this.item.startDate, this.item.duration, this.item.notesMaking, this.item.noOfRevisions, this.item.priority, this.item.hoursPrepared, this.item.endDate, this.item.progress, this.item.completed, this.item.thirdFlag, false, this.item.progressEntries);
            // The listener's own item is not updated; the replacement lives only in adapter.items,
            // and no database write is made.
            list2.set(i2, taskItem);
        } else {
            List<TaskItem> list3 = this.adapter.items;
            int i3 = this.position;
            List<TaskItem> list4 = list3;
            int i4 = i3;
            taskItem = new TaskItem(this.item.owner, this.item.tag, this.item.subject, this.item.subSubject, this.item.mainTitle, this.item.title, this.item.startDate, this.item.duration, this.item.notesMaking, this.item.noOfRevisions, this.item.priority, this.item.hoursPrepared, this.item.endDate, this.item.progress, this.item.completed, this.item.thirdFlag, true, this.item.progressEntries);
            list4.set(i4, taskItem);
        }
        // notifyDataSetChanged redraws every row, not just this one.
        this.adapter.notifyDataSetChanged();
    }

    public ToggleSecondFlagClickListener(int i, HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.adapter = itemAdapter;
        this.item = taskItem;
        this.position = i;
    }
}
