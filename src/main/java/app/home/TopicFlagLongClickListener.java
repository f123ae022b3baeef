/*
 * Toggles a syllabus topic's starred state on a long press by replacing the adapter's item at the
 * bound position with an edited copy and redrawing the list.
 */
package app.home;

import android.view.View;

import model.FileItem;

public final class TopicFlagLongClickListener implements View.OnLongClickListener {

    public final MicroSyllabusFragment.SubjectAdapter owner;
    public final FileItem topic;
    public final int position;

    /**
     * Position comes first here, unlike the other listeners, so callers must pass the arguments in
     * this order.
     */
    public TopicFlagLongClickListener(int position,
                                      MicroSyllabusFragment.SubjectAdapter owner,
                                      FileItem topic) {
        this.owner = owner;
        this.topic = topic;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        FileItem item = this.topic;
        if (item.starred) {
            // Unstarring also resets the note field to false, while starring keeps it as it was.
            owner.items.set(position, new FileItem(item.kind, item.tag, item.subject, item.path, item.createdAt, item.modifiedAt, item.size, item.parentId, item.sortOrder, item.selfAssesment, item.pinned, item.locked, false, false));
        } else {
            owner.items.set(position, new FileItem(item.kind, item.tag, item.subject, item.path, item.createdAt, item.modifiedAt, item.size, item.parentId, item.sortOrder, item.selfAssesment, item.pinned, item.locked, true, item.note));
        }
        owner.notifyDataSetChanged();
        return false;
    }
}
