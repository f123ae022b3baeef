/*
 * Handles a tap on one row of the ChangeSyllabus list. It stores that row's position and text in
 * the shared ChangeSyllabus state, choosing newLiterature or newOptional by the current operation,
 * then redraws the list and scrolls back to the chosen row.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

public final class ChangeSyllabusClickListener implements View.OnClickListener {

    /**
     * Each row gets its own listener, so position and selection are fixed when the row is bound.
     */
    public ChangeSyllabusClickListener(ChangeSyllabus.TitleAdapter titleAdapter, int position, String selection) {
        owner = titleAdapter;
        this.position = position;
        this.selection = selection;
    }

    @Override
    public void onClick(View view) {
        owner.changeSyllabus.selectionCount = position;
        if(owner.changeSyllabus.operation.equals("ChangeLiterature")){
            owner.changeSyllabus.newLiterature = selection;
        }else {
            owner.changeSyllabus.newOptional = selection;
        }
        owner.changeSyllabus.adapter.notifyDataSetChanged();
        owner.changeSyllabus.recyclerView.scrollToPosition(owner.changeSyllabus.selectionCount);
    }

    public final ChangeSyllabus.TitleAdapter owner;
    public final int position;
    public final String selection;
}
