/*
 * Toggles a notebook row's flagged state on a long press by replacing the adapter's item at the
 * bound position with an edited copy and redrawing the list.
 */
package app.home;

import android.view.View;

import model.TaskItem2;

public final class ItemFlagLongClickListener implements View.OnLongClickListener {

    public final NotebookFragment.NotebookAdapter owner;
    public final TaskItem2 item;
    public final int position;

    public ItemFlagLongClickListener(NotebookFragment.NotebookAdapter owner,
                                     TaskItem2 item,
                                     int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        TaskItem2 item = this.item;
        if (item.flagged) {
            // Clearing the flag also resets the last field, extra, to false, while setting the
            // flag keeps extra as it was.
            owner.items.set(position, new TaskItem2(item.id, item.title, item.subject, item.startDate, item.endDate, item.endDateText, item.status, item.priority, item.revisions, item.order, false, false));
        } else {
            owner.items.set(position, new TaskItem2(item.id, item.title, item.subject, item.startDate, item.endDate, item.endDateText, item.status, item.priority, item.revisions, item.order, true, item.extra));
        }
        owner.notifyDataSetChanged();
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
