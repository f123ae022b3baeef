/*
 * Toggles a file row's options on long press by replacing the item at its position with a copy
 * whose trailing flags differ, then redrawing the whole list.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.view.View;

import model.FileItem;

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
        if (file.optionsVisible) {
            // Hiding the options also resets the last flag to false, while showing them keeps the
            // item's current flagged value.
            adapter.topics.set(position, new FileItem(file.owner, file.tag, file.subject, file.subSubject, file.mainTitle, file.extraInfo, file.notesMaking, file.revisionCount, file.timings, file.updatedAt, file.taskEnd, file.progressValue, false, false));
        } else {
            adapter.topics.set(position, new FileItem(file.owner, file.tag, file.subject, file.subSubject, file.mainTitle, file.extraInfo, file.notesMaking, file.revisionCount, file.timings, file.updatedAt, file.taskEnd, file.progressValue, true, file.flagged));
        }
        adapter.notifyDataSetChanged();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
