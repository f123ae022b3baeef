/*
 * Flips a task row's expanded flag when tapped. The row's item in the adapter list is replaced by
 * a copy carrying the new flag and all other fields from task, and the adapter redraws so the row
 * binds again with it.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import model.TaskItem2;

public final class ToggleSecondFlagClickListener implements View.OnClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    public final TaskItem2 task;
    public final int index;

    public ToggleSecondFlagClickListener(int index,TaskItem2 task,NoteBookTitle.NoteBookAdapter holder)
    {
        this.holder=holder;
        this.task=task;
        this.index=index;
    }

    @Override
    public final void onClick(View v)
    {
        // turning this flag off also clears the dependent flag
        if(task.expanded)
        {
            // Both trailing flags go to false here, whatever detailsExpanded was before.
            holder.tasks.set(index, new TaskItem2(task.tags, task.taskName, task.countDown, task.startDate, task.endDate, task.reviewDate, task.status, task.resumes, task.revisionCount, task.progress, false, false));
        }
        else
        {
            // Opening carries detailsExpanded over from task, so reopening a row that was closed
            // here starts with details hidden.
            holder.tasks.set(index, new TaskItem2(task.tags, task.taskName, task.countDown, task.startDate, task.endDate, task.reviewDate, task.status, task.resumes, task.revisionCount, task.progress, true, task.detailsExpanded));
        }

        // A full redraw makes the row bind again with the replaced item.
        holder.notifyDataSetChanged();
    }
}
