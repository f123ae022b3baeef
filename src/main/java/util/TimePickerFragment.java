/*
 * Opens a time picker preset to the current time, in 12- or 24-hour style according to the device
 * setting.
 */
package util;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/** A time picker that reports the chosen time to its activity, the TimePickerDialog.OnTimeSetListener. */
public class TimePickerFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar c = Calendar.getInstance();
        // The activity is cast to the listener, so hosting this fragment in an activity that lacks
        // it throws ClassCastException.
        return new TimePickerDialog(getActivity(), (TimePickerDialog.OnTimeSetListener) getActivity(),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }
}
