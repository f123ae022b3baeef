/*
 * Launches the notes screen for a HomeThird row after recording the row index on the owner. The
 * extras carry the row's tag, subject, sub subject, main title, notes value and the ads status.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.PrecumMains.Notes.NotesEditor;
import model.SubTopicEntry;

/**
 * Click handler that opens NotesEditor in mode "2" for a sub topic row; no Title extra is sent.
 */
public final class OpenTopicNotesClickListener implements View.OnClickListener {
    public final int position;
    public final SubTopicEntry topic;
    public final HomeThird.TaskAdapter holder;

    public OpenTopicNotesClickListener(int position, HomeThird.TaskAdapter holder, SubTopicEntry topic) {
        this.position = position;
        this.holder = holder;
        this.topic = topic;
    }

    @Override
    public final void onClick(View v) {
        // Set before startActivity, so the owner holds this row's index when the notes screen
        // opens.
        holder.owner.selectedIndex = position;
        Intent seIntent = new Intent(v.getContext(), NotesEditor.class);
        seIntent.putExtra("Position", "2");
        seIntent.putExtra("Tag", topic.tag);
        seIntent.putExtra("Subject", topic.subject);
        seIntent.putExtra("SubSubject", topic.subSubject);
        seIntent.putExtra("MainTitle", topic.mainTitle);
        // notesMaking is passed as the row holds it. OpenTopicTitleClickListener sends the same
        // keys plus Title, with mode "3".
        seIntent.putExtra("NotesMaking", topic.notesMaking);
        seIntent.putExtra("AdsStatus", holder.owner.adsStatus);
        holder.owner.startActivity(seIntent);
    }
}
