package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.ArrayList;

import model.ProgressEntry;

/**
 * Click handler that toggles a sub title's progress between 0 and 100, saves it, then saves the
 * average of all rows as the parent title's progress.
 */
public final class ProgressClickListener implements View.OnClickListener {
    public final int position;
    public final ProgressEntry topic;
    public final HomeFour.SubItemAdapter holder;

    public ProgressClickListener(HomeFour.SubItemAdapter holder, ProgressEntry topic, int position) {
        this.holder = holder;
        this.topic = topic;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {

        // Any value of 100 or above counts as done and resets to 0; anything lower is set to 100.
        if (topic.percentage >= 100) {
            // Change to 0 By Calculating
            holder.subItems.set(position , new ProgressEntry(topic.createdBy , topic.tag , topic.subject , topic.subSubject , topic.mainTitle , topic.title , topic.subTitle , topic.booksReqd , topic.notesMaking , topic.revisions , topic.timings , topic.hours , topic.taskEndTime , 0.0 , topic.completed , topic.rowId , topic.updatedAt));

            // Seven column names, then five values, then the "Progress" column and its value;
            // "SubTitle" appears twice among the names.
            holder.owner.params = new ArrayList<>();
            holder.owner.params.add("Tag");
            holder.owner.params.add("Subject");
            holder.owner.params.add("SubSubject");
            holder.owner.params.add("MainTitle");
            holder.owner.params.add("Title");
            holder.owner.params.add("SubTitle");
            holder.owner.params.add("SubTitle");
            holder.owner.params.add(topic.subject);
            holder.owner.params.add(topic.subSubject);
            holder.owner.params.add(topic.mainTitle);
            holder.owner.params.add(topic.title);
            holder.owner.params.add(topic.subTitle);
            holder.owner.params.add("Progress");
            holder.owner.params.add("0");
            holder.owner.taskStore.updateTitleRecord(v.getContext(), holder.owner.params);

            // Each step truncates to int. For rows of 100, 0 and 50, total is 150 and 150 / 3
            // gives 50 by integer division. An empty list would divide by zero, but the clicked
            // row is always in it.
            int total = 0;
            for (ProgressEntry entry : holder.subItems) {
                total = (int) (total + entry.percentage);
            }

            // Same layout one level up: six names with "Title" repeated, four values, then
            // Progress and the average.
            holder.owner.params = new ArrayList<>();
            holder.owner.params.add("Tag");
            holder.owner.params.add("Subject");
            holder.owner.params.add("SubSubject");
            holder.owner.params.add("MainTitle");
            holder.owner.params.add("Title");
            holder.owner.params.add("Title");
            holder.owner.params.add(topic.subject);
            holder.owner.params.add(topic.subSubject);
            holder.owner.params.add(topic.mainTitle);
            holder.owner.params.add(topic.title);
            holder.owner.params.add("Progress");
            holder.owner.params.add(String.valueOf(total / holder.subItems.size()));
            holder.owner.taskStore.updateTitleRecord(v.getContext(), holder.owner.params);

            // This average is always at most 100, so loadItems runs on every reset.
            if (total / holder.subItems.size() <= 100) {
                holder.owner.loadItems();
            }
        } else {
            // Change to 100 By Calculating
            holder.subItems.set(position , new ProgressEntry(topic.createdBy , topic.tag , topic.subject , topic.subSubject , topic.mainTitle , topic.title , topic.subTitle , topic.booksReqd , topic.notesMaking , topic.revisions , topic.timings , topic.hours , topic.taskEndTime , 100.0 , topic.completed , topic.rowId , topic.updatedAt));

            holder.owner.params = new ArrayList<>();
            holder.owner.params.add("Tag");
            holder.owner.params.add("Subject");
            holder.owner.params.add("SubSubject");
            holder.owner.params.add("MainTitle");
            holder.owner.params.add("Title");
            holder.owner.params.add("SubTitle");
            holder.owner.params.add("SubTitle");
            holder.owner.params.add(topic.subject);
            holder.owner.params.add(topic.subSubject);
            holder.owner.params.add(topic.mainTitle);
            holder.owner.params.add(topic.title);
            holder.owner.params.add(topic.subTitle);
            holder.owner.params.add("Progress");
            holder.owner.params.add("100");
            holder.owner.taskStore.updateTitleRecord(v.getContext(), holder.owner.params);

            int total = 0;
            for (ProgressEntry entry : holder.subItems) {
                total = (int) (total + entry.percentage);
            }

            holder.owner.params = new ArrayList<>();
            holder.owner.params.add("Tag");
            holder.owner.params.add("Subject");
            holder.owner.params.add("SubSubject");
            holder.owner.params.add("MainTitle");
            holder.owner.params.add("Title");
            holder.owner.params.add("Title");
            holder.owner.params.add(topic.subject);
            holder.owner.params.add(topic.subSubject);
            holder.owner.params.add(topic.mainTitle);
            holder.owner.params.add(topic.title);
            holder.owner.params.add("Progress");
            holder.owner.params.add(String.valueOf(total / holder.subItems.size()));
            holder.owner.taskStore.updateTitleRecord(v.getContext(), holder.owner.params);

            // The average reaches 100 only when every row is at 100.
            if (total / holder.subItems.size() >= 100) {
                holder.owner.loadItems();
            }
        }
        // Refreshes after both saves, so the list shows the stored state.
        holder.notifyDataSetChanged();
    }
}
