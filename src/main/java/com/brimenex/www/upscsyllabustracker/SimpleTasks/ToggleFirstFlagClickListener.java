/*
 * Flips a task row's detailsExpanded flag when tapped. The row's TaskItem2 in the adapter list is
 * replaced with a copy whose detailsExpanded is inverted, every other field, expanded included,
 * coming unchanged from task, and the adapter then redraws.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import model.TaskItem2;

public final class ToggleFirstFlagClickListener implements View.OnClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    public final TaskItem2 task;
    public final int index;

    public ToggleFirstFlagClickListener(int index,TaskItem2 task,NoteBookTitle.NoteBookAdapter holder)
    {
        this.holder=holder;
        this.task=task;
        this.index=index;
    }

    @Override
    public final void onClick(View v)
    {
        // task is the item captured when the listener was built, so the flip is based on that
        // item's flag.
        if(task.detailsExpanded)
        {
            holder.tasks.set(index, new TaskItem2(task.tags, task.taskName, task.countDown, task.startDate, task.endDate, task.reviewDate, task.status, task.resumes, task.revisionCount, task.progress, task.expanded, false));
        }
        else
        {
            holder.tasks.set(index, new TaskItem2(task.tags, task.taskName, task.countDown, task.startDate, task.endDate, task.reviewDate, task.status, task.resumes, task.revisionCount, task.progress, task.expanded, true));
        }

        // A full redraw makes the row bind again with the replaced item.
        holder.notifyDataSetChanged();
    }
}
