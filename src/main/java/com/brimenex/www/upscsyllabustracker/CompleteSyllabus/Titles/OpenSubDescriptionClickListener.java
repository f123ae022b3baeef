/*
 * Opens the SubDescription screen for one topic row of OptionalDescription. If the row's action is
 * "Delete", the click does nothing beyond recording the position. The intent carries the table
 * name from tableColumns index 1, longIds, topicId, the row's id, the ads status and the subject
 * name.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.content.Intent;
import android.view.View;

import model.NotesEntry;

public final class OpenSubDescriptionClickListener implements View.OnClickListener {
    public final OptionalDescription.TopicAdapter adapter;
    public final int position;
    public final NotesEntry row;

    public OpenSubDescriptionClickListener(int pos, OptionalDescription.TopicAdapter topicAdapter, NotesEntry note) {
        this.adapter = topicAdapter;
        this.position = pos;
        this.row = note;
    }

    @Override
    public void onClick(View view) {
        adapter.optionalDescription.selectedPosition = position;
        if(!row.action.equals("Delete")){
            adapter.optionalDescription.selectedPosition = position;
            Intent titleDescription = new Intent(view.getContext(),SubDescription.class);
            titleDescription.putExtra("MyTableName",adapter.optionalDescription.tableColumns.get(1));
            titleDescription.putExtra("UHID001",adapter.optionalDescription.longIds);
            titleDescription.putExtra("UHID002",adapter.optionalDescription.topicId);
            // The id is read through selectedPosition, which was just set to this row's position,
            // so that position must still be a valid index into entries.
            titleDescription.putExtra("UHID003",
                    adapter.optionalDescription.entries.get(adapter.optionalDescription.selectedPosition).id);
            titleDescription.putExtra("AdsStatus",adapter.optionalDescription.adsStatus);
            titleDescription.putExtra("Subject", adapter.optionalDescription.subjectName);

            view.getContext().startActivity(titleDescription);
        }
    }
}
