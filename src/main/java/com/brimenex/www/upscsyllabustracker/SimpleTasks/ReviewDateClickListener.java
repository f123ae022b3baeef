/*
 * Shows a task's review date when its row is tapped. A stored value other than "UNKNOWN" is parsed
 * with the activity's isoDateFormat, shown in the row's taskEndsOn view through dateFormat and in
 * a toast through dateTimeFormat; "UNKNOWN" shows "-" and a toast. The parsed date is written to
 * the activity's shared startDate field.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;
import android.widget.Toast;

import java.text.ParseException;

import model.TaskItem2;

public final class ReviewDateClickListener implements View.OnClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    public final TaskItem2 task;
    public final NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder;

    public ReviewDateClickListener(NoteBookTitle.NoteBookAdapter holder,TaskItem2 task,
                            NoteBookTitle.NoteBookAdapter.TaskViewHolder viewHolder)
    {
        this.holder=holder;
        this.task=task;
        this.viewHolder=viewHolder;
    }

    @Override
    public final void onClick(View v)
    {
        if(!task.reviewDate.equals("UNKNOWN"))
        {
            try
            {
                // The parsed review date lands in the field named startDate, which the other date
                // taps also overwrite.
                holder.noteBookTitle.startDate = holder.noteBookTitle.isoDateFormat.parse(task.reviewDate);
                viewHolder.taskEndsOn.setText(holder.noteBookTitle.dateFormat.format(holder.noteBookTitle.startDate));
                Toast.makeText(v.getContext(), holder.noteBookTitle.dateTimeFormat.format(holder.noteBookTitle.startDate), Toast.LENGTH_SHORT).show();
            }
            catch (ParseException e)
            {
                // On an unparsable string the view keeps its old text and no toast appears.
                e.printStackTrace();
            }
        }
        else
        {
            viewHolder.taskEndsOn.setText("-");
            Toast.makeText(v.getContext(), "Didnt Started Your Task", Toast.LENGTH_SHORT).show();
        }
    }
}
