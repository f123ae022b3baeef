package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import model.TaskItem2;

/**
 * Flips expanded for the task at index.
 */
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
            holder.items.set(index, new TaskItem2(task.tags, task.taskName, task.noteBookName, task.startDate, task.endDate, task.reviewDate, task.status, task.progress, task.revisionCount, task.remarks, false, false));
        }
        else
        {
            holder.items.set(index, new TaskItem2(task.tags, task.taskName, task.noteBookName, task.startDate, task.endDate, task.reviewDate, task.status, task.progress, task.revisionCount, task.remarks, true, task.detailsExpanded));
        }

        holder.d();
    }
}
