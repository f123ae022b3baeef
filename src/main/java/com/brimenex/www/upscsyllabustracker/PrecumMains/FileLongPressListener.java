package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.FileItem;

/**
 * A long press toggles a file's done mark in the adapter's list only; nothing is written to the
 * database.
 */
public final class FileLongPressListener implements View.OnLongClickListener {
    public final FileItem file;
    public final HomeSecond.TopicAdapter adapter;
    public final int position;

    public FileLongPressListener(int position, HomeSecond.TopicAdapter adapter, FileItem file) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (file.done) {
            // Clearing done also clears flagged, but setting done keeps the current flagged value.
            adapter.items.set(position, new FileItem(file.owner, file.tag, file.subject, file.subSubject, file.mainTitle, file.title, file.notesMaking, file.revisionCount, file.createdAt, file.updatedAt, file.taskEnd, file.notes, false, false));
        } else {
            adapter.items.set(position, new FileItem(file.owner, file.tag, file.subject, file.subSubject, file.mainTitle, file.title, file.notesMaking, file.revisionCount, file.createdAt, file.updatedAt, file.taskEnd, file.notes, true, file.flagged));
        }
        adapter.refresh();
        // Returning false leaves the long press unconsumed, so the view's normal long-click
        // handling still runs.
        return false;
    }
}
