package app.support;

import android.app.DatePickerDialog;
import android.app.Dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment {
    @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    // Use the current date as the default date in the dialog
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // Create a new instance of DatePickerDialog and return it
    return new DatePickerDialog(this.getActivity(), (DatePickerDialog.OnDateSetListener) this.getActivity(), year, month, day);
  }
}
