/*
 * Shows a toast with a task's end date. The stored endDate text is parsed with the fragment's
 * timestampFormat and then reformatted with its dateTimeFormat.
 */
package app.home;

import android.view.View;

import java.text.ParseException;
import java.util.Date;

import model.FileItem;
import app.ui.ToastUtils;

public final class TaskDeadlineListener implements View.OnClickListener {
    public final FileItem task;
    public final MicroSyllabusFragment.SubjectAdapter adapter;

    @Override
    public void onClick(View v) {
        // If endDate does not parse, this current-moment value is kept, so the toast shows the
        // present time instead of a deadline.
        Date date = new Date();
        try {
            date = adapter.fragment.timestampFormat.parse(task.endDate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        String message = "Your Task Ends On" + adapter.fragment.dateTimeFormat.format(
                date
        );
        ToastUtils.show(adapter.fragment.getActivity(), message);
    }

    public TaskDeadlineListener(MicroSyllabusFragment.SubjectAdapter subjectadapter, FileItem fileitem) {
        adapter = subjectadapter;
        task = fileitem;
    }
}
