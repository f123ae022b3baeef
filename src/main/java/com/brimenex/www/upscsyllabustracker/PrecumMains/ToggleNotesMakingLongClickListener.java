/*
 * A long press flips the row's notesMakingEnabled flag in the adapter's list and redraws it;
 * nothing is written to a store here.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.SubTopicEntry;

public final class ToggleNotesMakingLongClickListener implements View.OnLongClickListener {
    public final int position;
    public final SubTopicEntry topic;
    public final HomeThird.TaskAdapter holder;

    public ToggleNotesMakingLongClickListener(int position, HomeThird.TaskAdapter holder, SubTopicEntry topic) {
        this.position = position;
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public final boolean onLongClick(View v) {
        // The row is replaced by a copy with every other field carried over, because the flag can
        // only be changed through the constructor.
        if (topic.notesMakingEnabled) {
            // Turning notes making off also clears statusChecked, while turning it on keeps the
            // current status.
            holder.tasks.set(position , new SubTopicEntry(topic.createdBy , topic.tag , topic.subject , topic.subSubject , topic.mainTitle , topic.title , topic.notesMaking , topic.revisions , topic.timings , topic.hoursPrepared , topic.taskEndTime , topic.progress , topic.booksReqd , false , false));
        } else {
            holder.tasks.set(position , new SubTopicEntry(topic.createdBy , topic.tag , topic.subject , topic.subSubject , topic.mainTitle , topic.title , topic.notesMaking , topic.revisions , topic.timings , topic.hoursPrepared , topic.taskEndTime , topic.progress , topic.booksReqd , true , topic.statusChecked));
        }
        holder.notifyDataSetChanged();
        // Returning false reports the long press to the view as not consumed.
        return false;
    }
}
