/*
 * Opens the notes editor for a tapped file row. It uses the same check as the other file
 * listeners: the ads status must equal the AdsFree string or the device must be online, and the
 * outcome is stored in the host's shared timeChanged flag.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.PrecumMains.Notes.NotesEditor;
import com.brimenex.www.upscsyllabustracker.R;
import model.FileItem;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class FileOpenListener implements View.OnClickListener {

    public final HomeSecond.TopicAdapter adapter;
    public final int position;
    public final FileItem file;

    public FileOpenListener(int position, HomeSecond.TopicAdapter adapter, FileItem file) {
        this.adapter = adapter;
        this.position = position;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.outer.adsStatus.equals(adapter.outer.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(view.getContext())) {
            adapter.outer.timeChanged = true;
        } else {
            adapter.outer.timeChanged = false;
            ToastUtils.show(adapter.outer, "Required Internet Connection to Use Free Service");
        }
        if (adapter.outer.timeChanged) {
            // The tapped position is saved on the host screen before the editor activity starts.
            adapter.outer.selectedPosition = position;
            Intent intent = new Intent(view.getContext(), NotesEditor.class);
            // Position is always sent as the string "1"; the host's own subject goes under the POL
            // key, next to the file's tag, subject, sub-subject and notes.
            intent.putExtra("Position", "1");
            intent.putExtra("Tag", file.tag);
            intent.putExtra("Subject", file.subject);
            intent.putExtra("SubSubject", file.subSubject);
            intent.putExtra("NotesMaking", file.notesMaking);
            intent.putExtra("AdsStatus", adapter.outer.adsStatus);
            intent.putExtra("POL", adapter.outer.subject);
            adapter.outer.startActivity(intent);

        }

    }
}
