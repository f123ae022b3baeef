/*
 * A tap flips the row's statusChecked flag and redraws the list; no store write happens here. The
 * list entry is replaced with a copy that keeps every other field, including notesMakingEnabled.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.SubTopicEntry;

public final class ToggleStatusClickListener implements View.OnClickListener {
    public final int position;
    public final SubTopicEntry topic;
    public final HomeThird.TaskAdapter holder;

    public ToggleStatusClickListener(int position, HomeThird.TaskAdapter holder, SubTopicEntry topic) {
        this.holder = holder;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Checked becomes false and unchecked becomes true. position must index an existing entry
        // or set throws.
        if (topic.statusChecked) {
            holder.tasks.set(position , new SubTopicEntry(topic.createdBy , topic.tag , topic.subject , topic.subSubject , topic.mainTitle , topic.title , topic.notesMaking , topic.revisions , topic.timings , topic.hoursPrepared , topic.taskEndTime , topic.progress , topic.booksReqd , topic.notesMakingEnabled , false));
        } else {
            holder.tasks.set(position , new SubTopicEntry(topic.createdBy , topic.tag , topic.subject , topic.subSubject , topic.mainTitle , topic.title , topic.notesMaking , topic.revisions , topic.timings , topic.hoursPrepared , topic.taskEndTime , topic.progress , topic.booksReqd , topic.notesMakingEnabled , true));
        }
        // notifyDataSetChanged rebinds every visible row, not only the one tapped.
        holder.notifyDataSetChanged();
    }
}
