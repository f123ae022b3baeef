/*
 * Flips a task row's detailsExpanded flag when tapped, leaving expanded as it was. The item in the
 * adapter list is swapped for a copy with the inverted flag and all other fields taken from task,
 * then the adapter redraws.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import model.TaskItem2;

public final class ToggleThirdFlagClickListener implements View.OnClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    public final TaskItem2 task;
    public final int index;

    public ToggleThirdFlagClickListener(int index,TaskItem2 task,NoteBookTitle.NoteBookAdapter holder)
    {
        this.holder=holder;
        this.task=task;
        this.index=index;
    }

    @Override
    public final void onClick(View v)
    {
        // The decision uses the flag of the item captured when the listener was built, not the
        // item currently in the list.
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
