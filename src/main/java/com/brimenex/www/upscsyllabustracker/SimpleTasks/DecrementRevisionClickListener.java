package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import model.TaskItem2;
import database.NoteStore;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

/**
 * Subtracts one from a task's revision count, never going below zero.
 */
public final class DecrementRevisionClickListener implements View.OnClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    public final NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder;
    public final int index;
    public final TaskItem2 task;

    public DecrementRevisionClickListener(NoteBookTitle.NoteBookAdapter holder, NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder, int index, TaskItem2 task)
    {
        this.holder=holder;
        this.viewHolder=viewHolder;
        this.index=index;
        this.task=task;
    }

    @Override
    public final void onClick(View v)
    {
        if(holder.noteBookTitle.purchaseState.equals(holder.noteBookTitle.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(v.getContext()))
        {
            holder.noteBookTitle.serviceAllowed = true;
        }
        else
        {
            holder.noteBookTitle.serviceAllowed = false;

            ToastUtils.show(holder.noteBookTitle, "Required Internet Connection to Use Free Service");
        }

        if(holder.noteBookTitle.serviceAllowed)
        {
            // The count is read from the displayed text. Non-numeric text throws before the zero
            // check is reached.
            int revisions = Integer.valueOf(viewHolder.revisionCountText.getText().toString()) - 1;

            // A count of 0 gives -1, which is refused with a toast, so stored counts stay at zero
            // or above.
            if (revisions >= 0)
            {
                holder.items.set(index, new TaskItem2(task.tags, task.taskName, task.noteBookName, task.startDate, task.endDate,
                        task.reviewDate, task.status, task.progress, String.valueOf(revisions), task.remarks, task.expanded, task.detailsExpanded));

                // The list follows the same order as the increment path. For example, a count of 2
                // becomes "NoOfRevisions" = "1" for the row matching this notebook and task name.
                holder.noteBookTitle.updateArgs = new ArrayList<>();

                holder.noteBookTitle.updateArgs.add("Tags");
                holder.noteBookTitle.updateArgs.add("NoteBookName");
                holder.noteBookTitle.updateArgs.add("TaskName");
                holder.noteBookTitle.updateArgs.add("TaskName");
                holder.noteBookTitle.updateArgs.add(holder.noteBookTitle.noteBookName);
                holder.noteBookTitle.updateArgs.add(task.taskName);
                holder.noteBookTitle.updateArgs.add("NoOfRevisions");
                holder.noteBookTitle.updateArgs.add(String.valueOf(revisions));

                // The store is recreated on each click and replaces the activity's shared
                // instance.
                holder.noteBookTitle.noteStore = new NoteStore(v.getContext());
                holder.noteBookTitle.noteStore.updateTask(v.getContext(), holder.noteBookTitle.updateArgs);

                // The in-memory item was replaced before the database write, so the redraw shows
                // the new count even if the write changes no row.
                holder.d();
            }
            else
            {
                Toast.makeText(v.getContext(), "Revision Cant Be Negative", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
