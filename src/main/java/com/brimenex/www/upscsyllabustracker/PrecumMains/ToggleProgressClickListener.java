/*
 * Toggles a main title between 0 and 100 percent progress, both in the database and in the
 * HomeThird list. A completed entry is reset to 0, and any other entry is set to 100. Each branch
 * sends three writes through the activity's task store, for the Title rows, the SubTitle rows and
 * the MainTitle row. It then replaces the entry at the listener's position with a copy holding the
 * new progress and completed flag before the adapter redraws. Every write rebuilds the activity's
 * shared queryArgs from scratch in the same layout: five names, the subject, subSubject and
 * mainTitle values, then Progress and the new value as text.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import model.SubTopicEntry;

public final class ToggleProgressClickListener implements View.OnClickListener {
    public final HomeThird.TaskAdapter adapter;
    public final SubTopicEntry item;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Only completed decides the branch, not progress, so an entry with completed true is
        // reset even if its progress is below 100.
        if (this.item.completed) {
            // First write: updateEntries with Title as the fifth name and the three key values of
            // this entry.
            this.adapter.activity.queryArgs = new ArrayList();
            this.adapter.activity.queryArgs.add("Tag");
            this.adapter.activity.queryArgs.add("Subject");
            this.adapter.activity.queryArgs.add("SubSubject");
            this.adapter.activity.queryArgs.add("MainTitle");
            this.adapter.activity.queryArgs.add("Title");
            this.adapter.activity.queryArgs.add(this.item.subject);
            this.adapter.activity.queryArgs.add(this.item.subSubject);
            this.adapter.activity.queryArgs.add(this.item.mainTitle);
            this.adapter.activity.queryArgs.add("Progress");
            this.adapter.activity.queryArgs.add("0");
            this.adapter.activity.taskStore.updateEntries(view.getContext(), this.adapter.activity.queryArgs);
            // Second write: the same layout with SubTitle as the fifth name.
            this.adapter.activity.queryArgs = new ArrayList();
            this.adapter.activity.queryArgs.add("Tag");
            this.adapter.activity.queryArgs.add("Subject");
            this.adapter.activity.queryArgs.add("SubSubject");
            this.adapter.activity.queryArgs.add("MainTitle");
            this.adapter.activity.queryArgs.add("SubTitle");
            this.adapter.activity.queryArgs.add(this.item.subject);
            this.adapter.activity.queryArgs.add(this.item.subSubject);
            this.adapter.activity.queryArgs.add(this.item.mainTitle);
            this.adapter.activity.queryArgs.add("Progress");
            this.adapter.activity.queryArgs.add("0");
            this.adapter.activity.taskStore.updateEntries(view.getContext(), this.adapter.activity.queryArgs);
            this.adapter.activity.queryArgs = new ArrayList();
            this.adapter.activity.queryArgs.add("Tag");
            this.adapter.activity.queryArgs.add("Subject");
            this.adapter.activity.queryArgs.add("SubSubject");
            this.adapter.activity.queryArgs.add("MainTitle");
            // "MainTitle" is listed twice here, once as a column and once as the level, just as
            // "Title" and "SubTitle" are in the updates above. This call goes to update (UpscSyllabusShow),
            // not updateEntries.
            this.adapter.activity.queryArgs.add("MainTitle");
            this.adapter.activity.queryArgs.add(this.item.subject);
            this.adapter.activity.queryArgs.add(this.item.subSubject);
            this.adapter.activity.queryArgs.add(this.item.mainTitle);
            this.adapter.activity.queryArgs.add("Progress");
            this.adapter.activity.queryArgs.add("0");
            this.adapter.activity.taskStore.update(view.getContext(), this.adapter.activity.queryArgs);
            List<SubTopicEntry> list = this.adapter.tasks;
            int i = this.position;
            List<SubTopicEntry> list2 = list;
            int i2 = i;
            // The copy gets progress 0.0 and completed false; all other fields, markedA and
            // markedB included, are kept, so the next click takes the other branch.
            SubTopicEntry subTopicEntry = new SubTopicEntry(this.item.owner, this.item.tag, this.item.subject, this.item.subSubject, this.item.mainTitle, this.item.startDate, this.item.duration, this.item.priority, this.item.timings, this.item.hoursPrepared, this.item.notes, 0.0d, false, this.item.markedA, this.item.markedB);
            // The entry is replaced in the adapter's tasks list, not edited, so this listener's
            // own item keeps its old values.
            list2.set(i2, subTopicEntry);
        } else {
            // Other entries get the same three writes with the value 100 instead of 0.
            this.adapter.activity.queryArgs = new ArrayList();
            this.adapter.activity.queryArgs.add("Tag");
            this.adapter.activity.queryArgs.add("Subject");
            this.adapter.activity.queryArgs.add("SubSubject");
            this.adapter.activity.queryArgs.add("MainTitle");
            this.adapter.activity.queryArgs.add("Title");
            this.adapter.activity.queryArgs.add(this.item.subject);
            this.adapter.activity.queryArgs.add(this.item.subSubject);
            this.adapter.activity.queryArgs.add(this.item.mainTitle);
            this.adapter.activity.queryArgs.add("Progress");
            this.adapter.activity.queryArgs.add("100");
            this.adapter.activity.taskStore.updateEntries(view.getContext(), this.adapter.activity.queryArgs);
            this.adapter.activity.queryArgs = new ArrayList();
            this.adapter.activity.queryArgs.add("Tag");
            this.adapter.activity.queryArgs.add("Subject");
            this.adapter.activity.queryArgs.add("SubSubject");
            this.adapter.activity.queryArgs.add("MainTitle");
            this.adapter.activity.queryArgs.add("SubTitle");
            this.adapter.activity.queryArgs.add(this.item.subject);
            this.adapter.activity.queryArgs.add(this.item.subSubject);
            this.adapter.activity.queryArgs.add(this.item.mainTitle);
            this.adapter.activity.queryArgs.add("Progress");
            this.adapter.activity.queryArgs.add("100");
            this.adapter.activity.taskStore.updateEntries(view.getContext(), this.adapter.activity.queryArgs);
            this.adapter.activity.queryArgs = new ArrayList();
            this.adapter.activity.queryArgs.add("Tag");
            this.adapter.activity.queryArgs.add("Subject");
            this.adapter.activity.queryArgs.add("SubSubject");
            this.adapter.activity.queryArgs.add("MainTitle");
            this.adapter.activity.queryArgs.add("MainTitle");
            this.adapter.activity.queryArgs.add(this.item.subject);
            this.adapter.activity.queryArgs.add(this.item.subSubject);
            this.adapter.activity.queryArgs.add(this.item.mainTitle);
            this.adapter.activity.queryArgs.add("Progress");
            this.adapter.activity.queryArgs.add("100");
            // As in the reset branch, the MainTitle-level write goes through update rather than
            // updateEntries.
            this.adapter.activity.taskStore.update(view.getContext(), this.adapter.activity.queryArgs);
            List<SubTopicEntry> list3 = this.adapter.tasks;
            int i3 = this.position;
            List<SubTopicEntry> list4 = list3;
            int i4 = i3;
            // Progress 100.0 with completed true agrees with the rule used when the list is
            // rebuilt after a deletion, where 100 or more counts as completed.
            SubTopicEntry subTopicEntry2 = new SubTopicEntry(this.item.owner, this.item.tag, this.item.subject, this.item.subSubject, this.item.mainTitle, this.item.startDate, this.item.duration, this.item.priority, this.item.timings, this.item.hoursPrepared, this.item.notes, 100.0d, true, this.item.markedA, this.item.markedB);
            list4.set(i4, subTopicEntry2);
        }
        // One redraw after the replacement refreshes the row; no toast is shown.
        this.adapter.notifyDataSetChanged();
    }

    public ToggleProgressClickListener(int i, HomeThird.TaskAdapter taskAdapter, SubTopicEntry subTopicEntry) {
        this.adapter = taskAdapter;
        this.item = subTopicEntry;
        this.position = i;
    }
}
