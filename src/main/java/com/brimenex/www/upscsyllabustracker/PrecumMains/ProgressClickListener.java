/*
 * Toggles one HomeFour sub-item between 0 and 100 percent progress and rolls the change up to its
 * parent title. A tap on a full item resets it to 0, and any other tap sets 100. The item is
 * replaced in the adapter's list and its sub-title row is updated in the store. Then the integer
 * average of all items in the list is written as the title row's Progress. After that write the
 * owner may reload its items, and the list is always redrawn.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import java.util.ArrayList;

import model.ProgressEntry;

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

        // A value above 100 also counts as full here, so 120 is reset to 0.
        if (topic.percentage >= 100) {
            // Change to 0 By Calculating
            holder.items.set(position , new ProgressEntry(topic.createdBy , topic.tag , topic.subject , topic.subSubject , topic.mainTitle , topic.title , topic.subTitle , topic.booksReqd , topic.notesMaking , topic.revisions , topic.timings , topic.hours , topic.taskEndTime , 0.0 , topic.completed , topic.rowId , topic.updatedAt));

            // Fourteen entries: six column names, then "SubTitle" as the Tag value with the five
            // row values, then the Progress column and its new value, matching on the sub title as
            // well.
            holder.owner.queryArgs = new ArrayList<>();
            holder.owner.queryArgs.add("Tag");
            holder.owner.queryArgs.add("Subject");
            holder.owner.queryArgs.add("SubSubject");
            holder.owner.queryArgs.add("MainTitle");
            holder.owner.queryArgs.add("Title");
            holder.owner.queryArgs.add("SubTitle");
            holder.owner.queryArgs.add("SubTitle");
            holder.owner.queryArgs.add(topic.subject);
            holder.owner.queryArgs.add(topic.subSubject);
            holder.owner.queryArgs.add(topic.mainTitle);
            holder.owner.queryArgs.add(topic.title);
            holder.owner.queryArgs.add(topic.subTitle);
            holder.owner.queryArgs.add("Progress");
            holder.owner.queryArgs.add("0");
            holder.owner.taskStore.updateEntries(v.getContext(), holder.owner.queryArgs);

            // Summed over the list after the set above, so the tapped item already counts as 0.
            // Each step is cast to int and drops fractions: 33.5 and 33.5 give 33, then 66.
            int total = 0;
            for (ProgressEntry entry : holder.items) {
                total = (int) (total + entry.percentage);
            }

            // Twelve entries with "Title" as the Tag value and no SubTitle pair, so the average is
            // written with one key fewer than the item update.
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
            holder.owner.queryArgs.add("Progress");
            // Integer division; the list held the item replaced above, so the divisor is never
            // zero. For example, 100, 0 and 50 average to 150 / 3 = 50.
            holder.owner.queryArgs.add(String.valueOf(total / holder.items.size()));
            holder.owner.taskStore.updateEntries(v.getContext(), holder.owner.queryArgs);

            // This average is always at most 100, so loadItems runs on every reset.
            if (total / holder.items.size() <= 100) {
                holder.owner.loadItems();
            }
        } else {
            // Change to 100 By Calculating
            holder.items.set(position , new ProgressEntry(topic.createdBy , topic.tag , topic.subject , topic.subSubject , topic.mainTitle , topic.title , topic.subTitle , topic.booksReqd , topic.notesMaking , topic.revisions , topic.timings , topic.hours , topic.taskEndTime , 100.0 , topic.completed , topic.rowId , topic.updatedAt));

            holder.owner.queryArgs = new ArrayList<>();
            holder.owner.queryArgs.add("Tag");
            holder.owner.queryArgs.add("Subject");
            holder.owner.queryArgs.add("SubSubject");
            holder.owner.queryArgs.add("MainTitle");
            holder.owner.queryArgs.add("Title");
            holder.owner.queryArgs.add("SubTitle");
            holder.owner.queryArgs.add("SubTitle");
            holder.owner.queryArgs.add(topic.subject);
            holder.owner.queryArgs.add(topic.subSubject);
            holder.owner.queryArgs.add(topic.mainTitle);
            holder.owner.queryArgs.add(topic.title);
            holder.owner.queryArgs.add(topic.subTitle);
            holder.owner.queryArgs.add("Progress");
            holder.owner.queryArgs.add("100");
            holder.owner.taskStore.updateEntries(v.getContext(), holder.owner.queryArgs);

            // Here the tapped item counts as 100. With items 100, 100 and 50 the total is 250 and
            // the average is 250 / 3 = 83.
            int total = 0;
            for (ProgressEntry entry : holder.items) {
                total = (int) (total + entry.percentage);
            }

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
            holder.owner.queryArgs.add("Progress");
            holder.owner.queryArgs.add(String.valueOf(total / holder.items.size()));
            holder.owner.taskStore.updateEntries(v.getContext(), holder.owner.queryArgs);

            // In this branch only an average of at least 100 triggers loadItems, for example when
            // every item is at 100.
            if (total / holder.items.size() >= 100) {
                holder.owner.loadItems();
            }
        }
        // Redrawn in both branches, after any reload.
        holder.notifyDataSetChanged();
    }
}
