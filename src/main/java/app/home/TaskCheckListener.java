/*
 * Toggles a task's done flag when its row is tapped. It swaps in a copy of the FileItem with every
 * other field unchanged and redraws the list. The change stays in the adapter's list, and no store
 * update is made here.
 */
package app.home;

import android.view.View;

import model.FileItem;

public final class TaskCheckListener implements View.OnClickListener {
    public final int position;
    public final FileItem task;
    public final MicroSyllabusFragment.SubjectAdapter adapter;

    @Override
    public void onClick(View v) {
        int position = this.position;
        // Flips the flag based on the item captured when the row was bound. A done task is stored
        // as not done, and an unfinished task as done.
        if (task.done)
            adapter.items.set(position, new FileItem(task.id, task.tag, task.subject, task.title, task.percentage,
                                                    task.notes, task.category, task.revisions, task.hours,
                                                    task.startDate, task.endDate, task.timestamp, task.optionsVisible, false));
        else
            adapter.items.set(position,
                             new FileItem(task.id, task.tag, task.subject, task.title, task.percentage, task.notes,
                                          task.category, task.revisions, task.hours, task.startDate, task.endDate,
                                          task.timestamp, task.optionsVisible, true));
        // Redraws the whole list. The other fields, including revisions, keep the values they were
        // bound with.
        adapter.notifyDataSetChanged();
    }

    public TaskCheckListener(final int position, MicroSyllabusFragment.SubjectAdapter subjectadapter, FileItem fileitem) {
        adapter = subjectadapter;
        task = fileitem;
        this.position = position;
    }
}
