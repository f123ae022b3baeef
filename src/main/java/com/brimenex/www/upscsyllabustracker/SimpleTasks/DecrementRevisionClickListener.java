/*
 * Handles a tap that lowers a task row's revision count by one. The tap first passes a gate: it
 * goes ahead only when the activity's adsStatus equals the AdsFree string resource or the device
 * is online, and the outcome is written to the activity's shared serviceAllowed flag. When
 * allowed, the new count is taken from the number shown in the row, the row's TaskItem2 is
 * replaced in the adapter list, the change is handed to a NoteStore as a tag list, and the adapter
 * redraws.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import model.TaskItem2;
import database.NoteStore;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class DecrementRevisionClickListener implements View.OnClickListener
{
    /**
     * Adapter whose tasks list is edited; its noteBookTitle field gives access to the activity's
     * shared state.
     */
    public final NoteBookTitle.NoteBookAdapter holder;
    public final NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder;
    /**
     * Position of the row in holder.tasks, fixed when the listener is built.
     */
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
        if(holder.noteBookTitle.adsStatus.equals(holder.noteBookTitle.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(v.getContext()))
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
            // The count comes from the shown text, not from task, so "3" gives 2; text that is not
            // an integer makes Integer.valueOf throw NumberFormatException.
            int revisions = Integer.valueOf(viewHolder.myCount.getText().toString()) - 1;

            // A shown "0" gives -1, which is refused with a toast, so nothing is stored and the
            // row keeps its value.
            if (revisions >= 0)
            {
                // Every field is copied from task except the revision count, which is stored as
                // its decimal string.
                holder.tasks.set(index, new TaskItem2(task.tags, task.taskName, task.countDown, task.startDate, task.endDate,
                        task.reviewDate, task.status, task.resumes, String.valueOf(revisions), task.progress, task.expanded, task.detailsExpanded));

                // The list is kept on the activity's tagList field and passed to NoteStore.update
                // in exactly the order it is built here.
                holder.noteBookTitle.tagList = new ArrayList<>();

                holder.noteBookTitle.tagList.add("Tags");
                holder.noteBookTitle.tagList.add("NoteBookName");
                holder.noteBookTitle.tagList.add("TaskName");
                holder.noteBookTitle.tagList.add("TaskName");
                holder.noteBookTitle.tagList.add(holder.noteBookTitle.noteBookName);
                holder.noteBookTitle.tagList.add(task.taskName);
                holder.noteBookTitle.tagList.add("NoOfRevisions");
                holder.noteBookTitle.tagList.add(String.valueOf(revisions));

                // A new NoteStore built from the view's context replaces the activity's noteStore
                // before the update runs.
                holder.noteBookTitle.noteStore = new NoteStore(v.getContext());
                holder.noteBookTitle.noteStore.update(v.getContext(), holder.noteBookTitle.tagList);

                // The redraw runs after both the list and the store have changed, so the row shows
                // the new count.
                holder.notifyDataSetChanged();
            }
            else
            {
                Toast.makeText(v.getContext(), "Revision Cant Be Negative", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
