/*
 * Handles a tap on a syllabus row. It first checks access: access is granted when the fragment's
 * ads status matches the AdsFree string resource or the device is online. Otherwise a toast is
 * shown and nothing opens. With access, it records the row index on the fragment and opens a date
 * picker seeded with today's date. The hasLoaded flag and selectedPosition stay on the fragment
 * for code that runs later.
 */
package app.home;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.util.Calendar;

import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class DatePickerListener implements View.OnClickListener {
    public final int index;
    public final MicroSyllabusFragment.SubjectAdapter adapter;

    @Override
    public void onClick(View v) {
        if (adapter.fragment.adsStatus.equals(adapter.fragment.getResources().getString(R.string.AdsFree))
                || NetworkUtils.isConnected(adapter.fragment.rootView.getContext())) {
            adapter.fragment.hasLoaded = true;
        } else {
            adapter.fragment.hasLoaded = false;
            ToastUtils.show(adapter.fragment.getActivity(), "Required Internet Connection to Use Free Service");
        }
        if (adapter.fragment.hasLoaded) {

            // The row index is kept on the fragment, not in the dialog, so it stays there after
            // this method returns.
            adapter.fragment.selectedPosition = index;
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, with January as 0. DatePickerDialog takes months in
            // that same form, so the value is passed unchanged.
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);
            Dialog date = new DatePickerDialog(
                    adapter.fragment.rootView.getContext(),
                    adapter.fragment.dialogHelper,
                    year,
                    month,
                    day
            );
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            new TimePickerDialog(adapter.fragment.rootView.getContext(), adapter.fragment.fileHelper, hour, minute,
                    DateFormat.is24HourFormat(adapter.fragment.getActivity())
            );
            // The date dialog was already built with the listener the fragment held before this
            // point. These lines replace both fragment listeners for later use, and the new
            // DateSetListener captures the current hour and minute.
            adapter.fragment.dialogHelper = new DateSetListener(adapter.fragment, hour, minute);
            adapter.fragment.fileHelper = new TaskEndTimeListener(adapter.fragment);
            date.show();
        }
    }

    public DatePickerListener(MicroSyllabusFragment.SubjectAdapter subjectadapter, int i) {
        adapter = subjectadapter;
        index = i;
    }
}
