/*
 * Sends one HomeFour title row to NotesEditor with mode "3", after storing its index in the
 * owner's selectedIndex. The extras carry every level of the row's path down to its title, plus
 * its notes value and the ads status.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.PrecumMains.Notes.NotesEditor;
import model.TaskItem;

/**
 * Click handler that opens NotesEditor for one title row of HomeFour.
 */
public final class OpenTopicTitleClickListener implements View.OnClickListener {
    public final int position;
    public final HomeFour.ItemAdapter holder;
    public final TaskItem topic;

    public OpenTopicTitleClickListener(int position, HomeFour.ItemAdapter holder , TaskItem topic) {
        this.holder = holder;
        this.position = position;
        this.topic = topic;
    }


    @Override
    public final void onClick(View v) {
        holder.owner.selectedIndex = position;
        Intent seIntent = new Intent(v.getContext(), NotesEditor.class);
        // Uses mode "3" with a Title extra, where the HomeThird notes handler sends "2" and no
        // title.
        seIntent.putExtra("Position", "3");
        seIntent.putExtra("Tag", topic.tag);
        seIntent.putExtra("Subject", topic.subject);
        seIntent.putExtra("SubSubject", topic.subSubject);
        seIntent.putExtra("MainTitle", topic.mainTitle);
        seIntent.putExtra("Title", topic.title);
        seIntent.putExtra("NotesMaking", topic.notesMaking);
        seIntent.putExtra("AdsStatus", holder.owner.adsStatus);
        holder.owner.startActivity(seIntent);
    }
}
