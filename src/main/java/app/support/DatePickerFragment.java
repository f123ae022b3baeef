package app.support;

import android.app.DatePickerDialog;
import android.app.Dialog;

import androidx.fragment.app.n;

import java.util.Calendar;

public class DatePickerFragment extends n {
    @Override
  public final Dialog V() {
    // Use the current date as the default date in the dialog
    final Calendar c = Calendar.getInstance();
    int year = c.get(Calendar.YEAR);
    int month = c.get(Calendar.MONTH);
    int day = c.get(Calendar.DAY_OF_MONTH);

    // Create a new instance of DatePickerDialog and return it
    return new DatePickerDialog(this.h(), (DatePickerDialog.OnDateSetListener) this.h(), year, month, day);
  }
}
