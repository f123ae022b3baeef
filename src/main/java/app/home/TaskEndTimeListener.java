/*
 * Expects separator to already hold the year/month/day part, as DateSetListener leaves it. It
 * appends the picked hour and minute and parses the result with timestampFormat. The formatted
 * value is saved as the selected subject's TaskEndTime through subjectUpdater and in the item
 * list, and then only that row is refreshed.
 */
package app.home;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import model.FileItem;

public final class TaskEndTimeListener implements TimePickerDialog.OnTimeSetListener
{
    private final MicroSyllabusFragment owner;

    public TaskEndTimeListener(MicroSyllabusFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker,int i, int i1)
    {
        // Append hour and minute, zero-padded to two digits
        if(i<10&&i1<10)
        {
            owner.separator = owner.separator + "/0"+ i + "/0"+ i1 ;
        }

        else if(i>=10&&i1<10)
        {
            owner.separator = owner.separator + "/"+ i + "/0"+ i1 ;
        }

        else if(i<10&&i1>=10)
        {
            owner.separator = owner.separator + "/0"+ i + "/"+ i1 ;
        }

        else if(i>=10&&i1>=10)
        {
            owner.separator = owner.separator + "/"+ i + "/"+ i1 ;
        }

        owner.separator=   owner.separator + "/00/+0530";
        Date mPastDate = new Date();
        // If parsing fails, the trace is printed and mPastDate keeps the current time from new
        // Date(), which is then stored as the end time.
        try {
            mPastDate = owner.timestampFormat.parse(owner.separator);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        owner.queryArgs = new ArrayList<>();
        owner.queryArgs.add("Tag");
        owner.queryArgs.add("Subject");
        owner.queryArgs.add("Subject");
        // selectedPosition, set when a subject row is opened, must be a valid index into items;
        // the subject at that index selects the row to update.
        owner.queryArgs.add(owner.items.get(owner.selectedPosition).subject);
        owner.queryArgs.add("TaskEndTime");
        owner.queryArgs.add(owner.timestampFormat.format(mPastDate));
        owner.subjectUpdater.update(owner.context.getApplicationContext(),owner.queryArgs);

        // The FileItem is rebuilt with every field copied except the task end time, which takes
        // the same formatted value that was written to storage.
        owner.items.set(owner.selectedPosition, new FileItem(owner.items.get(owner.selectedPosition).id,
                owner.items.get(owner.selectedPosition).tag,
                owner.items.get(owner.selectedPosition).subject,
                owner.items.get(owner.selectedPosition).subSubject,owner.items.get(owner.selectedPosition).details,
                owner.items.get(owner.selectedPosition).status,owner.items.get(owner.selectedPosition).notesMaking,
                owner.items.get(owner.selectedPosition).progress,owner.items.get(owner.selectedPosition).priority,
                owner.items.get(owner.selectedPosition).taskStartTime,owner.timestampFormat.format(mPastDate),
                owner.items.get(owner.selectedPosition).remarks,owner.items.get(owner.selectedPosition).createdTime,
                owner.items.get(owner.selectedPosition).updatedTime));

        owner.adapter.notifyItemChanged(owner.selectedPosition);
    }
}
