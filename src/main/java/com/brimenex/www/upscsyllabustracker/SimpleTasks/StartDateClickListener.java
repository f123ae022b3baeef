/*
 * Shows a task's start date when its row is tapped. Unless the stored value is "UNKNOWN", it is
 * parsed with isoDateFormat into the activity's shared startDate, written to the row's taskStarted
 * view with dateFormat, and shown with dateTimeFormat in a toast. With "UNKNOWN", the view shows
 * "-" and a toast says the task has not begun. No data is stored and the adapter is not told to
 * redraw.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;

import model.TaskItem2;

public final class StartDateClickListener implements View.OnClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    public final TaskItem2 task;
    public final NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder;

    public StartDateClickListener(NoteBookTitle.NoteBookAdapter holder,TaskItem2 task,
                           NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder)
    {
        this.holder=holder;
        this.task=task;
        this.viewHolder=viewHolder;
    }

    @Override
    public final void onClick(View v)
    {
        // Only this exact string counts as missing; an empty string still goes to the parser.
        if(!task.startDate.equals("UNKNOWN"))
        {
            try
            {
                // The stored string must match isoDateFormat. On a parse failure only a stack
                // trace is printed and the row is left unchanged.
                holder.noteBookTitle.startDate = holder.noteBookTitle.isoDateFormat.parse(task.startDate);
                // Set on the view directly, so a later bind of the row may replace it.
                viewHolder.taskStarted.setText(holder.noteBookTitle.dateFormat.format(holder.noteBookTitle.startDate));
                Toast.makeText(v.getContext(), holder.noteBookTitle.dateTimeFormat.format(holder.noteBookTitle.startDate), Toast.LENGTH_SHORT).show();
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            viewHolder.taskStarted.setText("-");
            Toast.makeText(v.getContext(), "Didnt Started Your Task", Toast.LENGTH_SHORT).show();
        }
    }
}
