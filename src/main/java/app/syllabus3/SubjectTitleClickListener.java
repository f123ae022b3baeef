/*
 * Shows a row's subject name as a toast when the row's image is tapped.
 */
package app.syllabus3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import model.MainsSubjectEntry;

import app.ui.ToastUtils;

public final class SubjectTitleClickListener implements View.OnClickListener {

    public final MainsSubjectEntry entries;

    public SubjectTitleClickListener(MainsSubjectEntry entry) {
        this.entries = entry;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String subject = this.entries.subject;
        // The cast needs the view's context to be a FragmentActivity; any other context throws
        // ClassCastException.
        ToastUtils.show((FragmentActivity) view.getContext(), subject);
    }
}
