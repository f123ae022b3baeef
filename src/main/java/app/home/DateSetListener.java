/*
 * Receives the picked date and stores it on the fragment as a zero-padded year/month/day string in
 * separator. It then opens a time picker whose callback is the fragment's fileHelper, so the date
 * part is in place before a time is chosen.
 */
package app.home;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.widget.DatePicker;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener
{
    private final MicroSyllabusFragment owner;
    private final int hour;
    private final int minute;

    public DateSetListener(MicroSyllabusFragment owner, int hour, int minute)
    {
        this.owner = owner;
        this.hour = hour;
        this.minute = minute;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i1, int i2)
    {
        // DatePicker months are zero-based, so month index 2 becomes 3; with day 5, the branches
        // below then give year + "/03/05".
        i1 = i1 + 1;

        // Build year/month/day, zero-padding month and day to two digits
        if(i1<10&&i2<10)
        {
            owner.separator = i + "/0" + i1 + "/0" + i2;
        }

        else if(i1<10&&i2>=10)
        {
            owner.separator = i + "/0" + i1 + "/" + i2;
        }

        else if(i1>=10&&i2<10)
        {
            owner.separator = i + "/" + i1 + "/0" + i2;
        }

        else if(i1>=10&&i2>=10)
        {
            owner.separator = i + "/" + i1 + "/" + i2;
        }
        new TimePickerDialog(datePicker.getContext(), owner.fileHelper, hour, minute, DateFormat.is24HourFormat(owner.getActivity())).show();
    }
}
