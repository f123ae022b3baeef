/*
 * Lets the user set a notebook item's end date with a long press. After an access check it opens a
 * date picker, which chains a time picker, and the two build a slash-separated date-time text in
 * the adapter's placeholder field. That text is logged to the note store and written into the
 * item's end-date text. The fragment's pendingCount, dateSetListener and timeSetListener fields
 * carry state from the long press to the later picker callbacks, so they must be set before either
 * dialog fires.
 */
package app.home;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;
import android.widget.Toast;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.support.NetworkUtils;
import database.NoteStore;
import model.TaskItem2;
import app.ui.ToastUtils;

public final class EndDateLongClickListener implements View.OnLongClickListener {

    public final NotebookFragment.NotebookAdapter owner;
    /**
     * Adapter index of the row, copied to fragment.pendingCount because the picker callbacks read
     * the index from there.
     */
    public final int position;

    public EndDateLongClickListener(NotebookFragment.NotebookAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        NotebookFragment fragment = this.owner.fragment;
        // Access is granted when the stored ads status equals the ad-free resource string or the
        // device is online; the result goes into the fragment's shared canToggle flag.
        if (fragment.adsStatus.equals(fragment.getResources().getString(R.string.AdsFree)) || NetworkUtils.isOnline(owner.fragment.rootView.getContext())) {
            owner.fragment.canToggle = true;
        } else {
            owner.fragment.canToggle = false;
            ToastUtils.show(fragment.getActivity(), "Required Internet Connection to Use Free Service");
        }
        if (owner.fragment.canToggle) {
            fragment.pendingCount = position;
            Calendar now = Calendar.getInstance();
            int currentYear = now.get(Calendar.YEAR);
            int currentMonth = now.get(Calendar.MONTH);
            int currentDay = now.get(Calendar.DAY_OF_MONTH);
            // Built with the fragment's current dateSetListener; the setOnDateSetListener call
            // just before show() replaces it with the listener created below.
            final DatePickerDialog datePickerDialog = new DatePickerDialog(owner.fragment.rootView.getContext(), fragment.dateSetListener, currentYear,
                    currentMonth, currentDay);
            Calendar now2 = Calendar.getInstance();
            int currentHour = now2.get(Calendar.HOUR_OF_DAY);
            int currentMinute = now2.get(Calendar.MINUTE);
            TimePickerDialog timePickerDialog = new TimePickerDialog(owner.fragment.rootView.getContext(), fragment.timeSetListener, currentHour,
                    currentMinute, android.text.format.DateFormat.is24HourFormat(fragment.getActivity()));
            fragment.dateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                    owner.placeholder = " ";
                    // Pads the month and the day to two digits. The month is zero-based from the
                    // picker, hence the +1, so monthOfYear 2 and dayOfMonth 5 give "/03/05" after
                    // the year.
                    if ((monthOfYear + 1) < 10 && dayOfMonth < 10) {
                        owner.placeholder = year + "/0" + (monthOfYear + 1) + "/0" + dayOfMonth;
                    } else if ((monthOfYear + 1) < 10 && dayOfMonth >= 10) {
                        owner.placeholder = year + "/0" + (monthOfYear + 1) + "/" + dayOfMonth;
                    } else if ((monthOfYear + 1) >= 10 && dayOfMonth < 10) {
                        owner.placeholder = year + "/" + (monthOfYear + 1) + "/0" + dayOfMonth;
                    } else if ((monthOfYear + 1) >= 10 && dayOfMonth >= 10) {
                        owner.placeholder = year + "/" + (monthOfYear + 1) + "/" + dayOfMonth;
                    }
                    // Created inside the callback so it picks up fragment.timeSetListener after
                    // the reassignment below, which has already run by the time a date is chosen;
                    // hour and minute default to the time of the long press.
                    TimePickerDialog timePickerDialog = new TimePickerDialog(view.getContext(), fragment.timeSetListener, currentHour,
                            currentMinute, android.text.format.DateFormat.is24HourFormat(fragment.getActivity()));
                    timePickerDialog.show();
                }
            };
            fragment.timeSetListener = new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // Appends a two-digit hour and minute to the date text, so hour 9 and minute
                    // 30 add "/09/30"; this relies on onDateSet having filled the placeholder
                    // first.
                    if (hourOfDay < 10 && minute < 10) {
                        owner.placeholder = owner.placeholder + "/0" + hourOfDay + "/0" + minute;
                    } else if (hourOfDay >= 10 && minute < 10) {
                        owner.placeholder = owner.placeholder + "/" + hourOfDay + "/0" + minute;
                    } else if (hourOfDay < 10 && minute >= 10) {
                        owner.placeholder = owner.placeholder + "/0" + hourOfDay + "/" + minute;
                    } else if (hourOfDay >= 10 && minute >= 10) {
                        owner.placeholder = owner.placeholder + "/" + hourOfDay + "/" + minute;
                    }
                    // Appends a fixed tail after the minutes, so every saved text has the same
                    // layout.
                    owner.placeholder = owner.placeholder + "/00/+0530";

                    // Make a Note That User Added Date to their Notebook  Task []
                    fragment.queryColumns = new ArrayList<>();
                    // The list goes to NoteStore.addRecord as a flat string sequence. It names the
                    // notebook by the title of the row at pendingCount and ends with the
                    // "SetEndDate" key and the new text.
                    fragment.queryColumns.add("Tags");
                    fragment.queryColumns.add("NoteBookName");
                    fragment.queryColumns.add("TaskName");
                    fragment.queryColumns.add("NoteBookName");
                    fragment.queryColumns.add(fragment.notebooks.get(fragment.pendingCount).title);
                    fragment.queryColumns.add("UNKNOWN");
                    fragment.queryColumns.add("SetEndDate");
                    fragment.queryColumns.add(owner.placeholder);
                    fragment.noteStore = new NoteStore(fragment.getActivity().getApplicationContext());
                    fragment.noteStore.addRecord(fragment.getActivity().getApplicationContext(), fragment.queryColumns);
                    // Replaces the row with a copy whose end-date text is the new placeholder and
                    // whose other fields come from the current item; notifyItemChanged then
                    // redraws only that row.
                    fragment.notebooks.set(fragment.pendingCount, new TaskItem2(fragment.notebooks.get(fragment.pendingCount).id, fragment.notebooks.get(fragment.pendingCount).title, fragment.notebooks.get(fragment.pendingCount).subject, fragment.notebooks.get(fragment.pendingCount).startDate, fragment.notebooks.get(fragment.pendingCount).endDate, owner.placeholder, fragment.notebooks.get(fragment.pendingCount).status, fragment.notebooks.get(fragment.pendingCount).priority, fragment.notebooks.get(fragment.pendingCount).revisions, fragment.notebooks.get(fragment.pendingCount).order, fragment.notebooks.get(fragment.pendingCount).flagged, fragment.notebooks.get(fragment.pendingCount).extra));
                    fragment.adapter.notifyItemChanged(fragment.pendingCount);
                    Toast.makeText(v.getContext(), "Sucessfully Saved your enddate", Toast.LENGTH_SHORT).show();
                }
            };
            datePickerDialog.setOnDateSetListener(fragment.dateSetListener);
            datePickerDialog.show();
        }
        // Returning false leaves the long press unconsumed, so the framework may still deliver a
        // click to the view when the finger lifts.
        return false;
    }
}
