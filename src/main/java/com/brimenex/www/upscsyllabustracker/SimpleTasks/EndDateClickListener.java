/*
 * Shows a task's end date when its row is tapped. A stored value other than "UNKNOWN" is parsed
 * with the activity's isoDateFormat, written into the row's taskEnded view through dateFormat, and
 * shown in a toast through dateTimeFormat; "UNKNOWN" puts "-" in the view instead. Nothing is
 * saved or rebound through the adapter.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;

import model.TaskItem2;

public final class EndDateClickListener implements View.OnClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    public final TaskItem2 task;
    public final NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder;

    public EndDateClickListener(NoteBookTitle.NoteBookAdapter holder,TaskItem2 task,
                         NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder)
    {
        this.holder=holder;
        this.task=task;
        this.viewHolder=viewHolder;
    }

    @Override
    public final void onClick(View v)
    {
        // Only the exact string "UNKNOWN" marks a missing date; any other value, an empty one
        // included, goes to the parser.
        if(!task.endDate.equals("UNKNOWN"))
        {
            try
            {
                // startDate is shared on the activity and is overwritten by every date click.
                holder.noteBookTitle.startDate = holder.noteBookTitle.isoDateFormat.parse(task.endDate);
                // The view text is set directly, so it holds only until the adapter next binds
                // this row.
                viewHolder.taskEnded.setText(holder.noteBookTitle.dateFormat.format(holder.noteBookTitle.startDate));
                Toast.makeText(v.getContext(), holder.noteBookTitle.dateTimeFormat.format(holder.noteBookTitle.startDate), Toast.LENGTH_SHORT).show();
            }
            catch (ParseException e)
            {
                // When isoDateFormat cannot parse the string, the exception is thrown before the
                // assignment, so the shared date and the view stay unchanged and no toast appears.
                e.printStackTrace();
            }
        }
        else
        {
            viewHolder.taskEnded.setText("-");
            Toast.makeText(v.getContext(), "Didnt Started Your Task", Toast.LENGTH_SHORT).show();
        }
    }
}
