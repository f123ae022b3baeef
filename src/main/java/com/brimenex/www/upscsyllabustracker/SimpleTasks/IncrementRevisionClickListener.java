/*
 * Handles a tap that raises a task row's revision count by one, under the same gate as the other
 * row actions: allowed when adsStatus equals the AdsFree string resource or the device is online,
 * with the outcome kept in the activity's serviceAllowed flag. The new count replaces the row's
 * TaskItem2 in the adapter list, is sent to a fresh NoteStore as a tag list, and the adapter then
 * redraws.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import model.TaskItem2;
import database.NoteStore;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class IncrementRevisionClickListener implements View.OnClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    public final NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder;
    public final int index;
    public final TaskItem2 task;

    public IncrementRevisionClickListener(NoteBookTitle.NoteBookAdapter holder, NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder, int index, TaskItem2 task)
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
            // Based on the shown text, so "3" becomes 4; there is no upper check, and text that is
            // not an integer makes Integer.valueOf throw NumberFormatException.
            int revisions = Integer.valueOf(viewHolder.myCount.getText().toString()) + 1;

            // Every field is copied from task except the revision count, stored as a decimal
            // string.
            holder.tasks.set(index, new TaskItem2(task.tags, task.taskName, task.countDown, task.startDate, task.endDate,
                    task.reviewDate, task.status, task.resumes, String.valueOf(revisions), task.progress, task.expanded, task.detailsExpanded));

            // Held in a local list rather than the activity's tagList; its order of labels and
            // values is what NoteStore.update receives.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("Tags");
            arrayList.add("NoteBookName");
            arrayList.add("TaskName");
            arrayList.add("TaskName");
            arrayList.add(holder.noteBookTitle.noteBookName);
            arrayList.add(task.taskName);
            arrayList.add("NoOfRevisions");
            arrayList.add(String.valueOf(revisions));

            holder.noteBookTitle.noteStore = new NoteStore(v.getContext());
            holder.noteBookTitle.noteStore.update(v.getContext(), arrayList);

            // The redraw comes after the list and the store are both updated.
            holder.notifyDataSetChanged();
        }
    }
}
