/*
 * Handles a tap on a syllabus topic's hours control by showing a toast that reports the topic's
 * selfAssesment value as the hours prepared; it reads the topic captured at bind time and changes
 * nothing.
 */
package app.home;

import android.view.View;

import model.FileItem;
import app.ui.ToastUtils;

public final class HoursPreparedListener implements View.OnClickListener {

    public final MicroSyllabusFragment.SubjectAdapter owner;
    public final FileItem topic;

    public HoursPreparedListener(MicroSyllabusFragment.SubjectAdapter owner, FileItem topic) {
        this.owner = owner;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        String message = "Number Of Hour You Have Prepared  :: " + String.valueOf(this.topic.selfAssesment);
        ToastUtils.show(owner.fragment.getActivity(), message);
    }
}
