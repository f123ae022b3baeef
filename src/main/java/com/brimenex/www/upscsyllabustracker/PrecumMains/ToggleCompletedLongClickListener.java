/*
 * Long-press handler that flips a title's completed state in memory only, with no database write.
 * The item at the listener's position is replaced by a copy whose three flags are all set to the
 * opposite of completed, and the adapter then redraws.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.List;

import model.TaskItem;

public final class ToggleCompletedLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final HomeFour.ItemAdapter adapter;
    public final TaskItem item;

    // Switches all three flags off or on together.
    @Override
    public final boolean onLongClick(View view) {
        TaskItem taskItem;
        // Only completed is read; thirdFlag and secondFlag are overwritten whatever their values,
        // so an item with completed false and secondFlag true ends with all three true.
        if (this.item.completed) {
            List<TaskItem> list = this.adapter.items;
            int i = this.position;
            List<TaskItem> list2 = list;
            int i2 = i;
            taskItem = new TaskItem(this.item.owner, this.item.tag, this.item.subject, this.item.subSubject, this.item.mainTitle, this.item.title, this.item.startDate, this.item.duration, this.item.notesMaking, this.item.noOfRevisions, this.item.priority, this.item.hoursPrepared, this.item.endDate, this.item.progress, false, false, false, this.item.progressEntries);
            list2.set(i2, taskItem);
        } else {
            List<TaskItem> list3 = this.adapter.items;
            int i3 = this.position;
            List<TaskItem> list4 = list3;
            int i4 = i3;
            taskItem = new TaskItem(this.item.owner, this.item.tag, this.item.subject, this.item.subSubject, this.item.mainTitle, this.item.title, this.item.startDate, this.item.duration, this.item.notesMaking, this.item.noOfRevisions, this.item.priority, this.item.hoursPrepared, this.item.endDate, this.item.progress, true, true, true, this.item.progressEntries);
            list4.set(i4, taskItem);
        }
        this.adapter.notifyDataSetChanged();
        // Returning false leaves the long press unconsumed, so Android may still deliver a normal
        // click to the same view.
        return false;
    }

    public ToggleCompletedLongClickListener(int i, HomeFour.ItemAdapter itemAdapter, TaskItem taskItem) {
        this.adapter = itemAdapter;
        this.item = taskItem;
        this.position = i;
    }
}
