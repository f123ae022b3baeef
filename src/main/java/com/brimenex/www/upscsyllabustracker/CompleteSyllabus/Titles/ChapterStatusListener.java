/*
 * Toggles a topic's completion status between 100 and 0 when its status control is clicked. The
 * new value is written to the database through the shared updateArgs list of the
 * OptionalDescription activity. Only if that write reports success are the in-memory entries
 * replaced, the list redrawn and OptionalDescription.updateStatus called; otherwise a toast
 * reports the failure.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

import app.ui.ToastUtils;
import model.NotesEntry;

public final class ChapterStatusListener implements View.OnClickListener {
    public final OptionalDescription.TopicAdapter holder;
    public final int position;
    public final NotesEntry item;

    public ChapterStatusListener(int i, OptionalDescription.TopicAdapter topicAdapter, NotesEntry notesEntry) {
        this.holder = topicAdapter;
        this.position = i;
        this.item = notesEntry;
    }

    @Override
    public final void onClick(View view) {
        OptionalDescription optionalDescription = this.holder.owner;
        optionalDescription.selectedPosition = this.position;
        // Any status of 100 or more counts as done and is reset to "0". Anything lower, such as
        // "40" or "99.5", is set to "100". The status string must parse as a double.
        if (Double.parseDouble(this.item.status) >= 100.0d) {
            optionalDescription.selectedPosition = this.position;
            // updateArgs is shared activity state, so it is cleared before use. It is then filled
            // as alternating name and value pairs: the key _id with this entry's rowId, then
            // Status with the new value.
            optionalDescription.updateArgs.clear();
            this.holder.owner.updateArgs.add("_id");
            this.holder.owner.updateArgs.add(this.item.rowId);
            (this.holder.owner).updateArgs.add("Status");
            this.holder.owner.updateArgs.add("0");
            // The boolean result of the database update decides the path. True updates the screen
            // and returns; false falls through to the error toast at the end.
            if (this.holder.owner.database.updateRows(this.holder.owner.database, this.holder.owner.tableColumns.get(2), 1, this.holder.owner.updateArgs)) {
                OptionalDescription.TopicAdapter topicAdapter = this.holder;
                int i = this.position;
                topicAdapter.owner.selectedPosition = i;
                // NotesEntry is rebuilt rather than changed. Every field is copied from the
                // activity's entry at selectedPosition, which was just set to this row, except the
                // tenth argument, the status, which gets the new value.
                topicAdapter.entries.set(i, new NotesEntry(optionalDescription.entries.get(i).tag, this.holder.owner.entries.get(this.holder.owner.selectedPosition).rowId, this.holder.owner.entries.get(this.holder.owner.selectedPosition).title, this.holder.owner.entries.get(this.holder.owner.selectedPosition).notesJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).hours, this.holder.owner.entries.get(this.holder.owner.selectedPosition).imagesJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).audiosJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).revision, this.holder.owner.entries.get(this.holder.owner.selectedPosition).count, "0", this.holder.owner.entries.get(this.holder.owner.selectedPosition).order));
                // The activity's own entries list gets the same replacement as the adapter's list,
                // so both copies hold the new status.
                optionalDescription.entries.set(optionalDescription.selectedPosition, new NotesEntry(optionalDescription.entries.get(optionalDescription.selectedPosition).tag, this.holder.owner.entries.get(this.holder.owner.selectedPosition).rowId, this.holder.owner.entries.get(this.holder.owner.selectedPosition).title, this.holder.owner.entries.get(this.holder.owner.selectedPosition).notesJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).hours, this.holder.owner.entries.get(this.holder.owner.selectedPosition).imagesJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).audiosJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).revision, this.holder.owner.entries.get(this.holder.owner.selectedPosition).count, "0", this.holder.owner.entries.get(this.holder.owner.selectedPosition).order));
                // notifyDataSetChanged rebinds every row, including this one, with the replaced
                // entry.
                this.holder.notifyDataSetChanged();
                OptionalDescription.updateStatus(this.holder.owner, this.item.rowId, 0);
                return;
            }
        } else {
            optionalDescription.selectedPosition = this.position;
            optionalDescription.updateArgs.clear();
            this.holder.owner.updateArgs.add("_id");
            this.holder.owner.updateArgs.add(this.item.rowId);
            (this.holder.owner).updateArgs.add("Status");
            // Same sequence as the reset branch, with "100" as the value.
            this.holder.owner.updateArgs.add("100");
            if (this.holder.owner.database.updateRows(this.holder.owner.database, this.holder.owner.tableColumns.get(2), 1, this.holder.owner.updateArgs)) {
                OptionalDescription.TopicAdapter topicAdapter2 = this.holder;
                int i2 = this.position;
                topicAdapter2.owner.selectedPosition = i2;
                topicAdapter2.entries.set(i2, new NotesEntry(optionalDescription.entries.get(i2).tag, this.holder.owner.entries.get(this.holder.owner.selectedPosition).rowId, this.holder.owner.entries.get(this.holder.owner.selectedPosition).title, this.holder.owner.entries.get(this.holder.owner.selectedPosition).notesJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).hours, this.holder.owner.entries.get(this.holder.owner.selectedPosition).imagesJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).audiosJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).revision, this.holder.owner.entries.get(this.holder.owner.selectedPosition).count, "100", this.holder.owner.entries.get(this.holder.owner.selectedPosition).order));
                optionalDescription.entries.set(optionalDescription.selectedPosition, new NotesEntry(optionalDescription.entries.get(optionalDescription.selectedPosition).tag, this.holder.owner.entries.get(this.holder.owner.selectedPosition).rowId, this.holder.owner.entries.get(this.holder.owner.selectedPosition).title, this.holder.owner.entries.get(this.holder.owner.selectedPosition).notesJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).hours, this.holder.owner.entries.get(this.holder.owner.selectedPosition).imagesJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).audiosJson, this.holder.owner.entries.get(this.holder.owner.selectedPosition).revision, this.holder.owner.entries.get(this.holder.owner.selectedPosition).count, "100", this.holder.owner.entries.get(this.holder.owner.selectedPosition).order));
                this.holder.notifyDataSetChanged();
                OptionalDescription.updateStatus(this.holder.owner, this.item.rowId, 100);
                return;
            }
        }
        // Reached only when updateRows returns false in either branch.
        ToastUtils.show(this.holder.owner, "Something went Wrong");
    }
}
