/*
 * Flips the expanded flag of one SubDescription title and rebinds the whole list.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

public final class ToggleCheckedClickListener implements View.OnClickListener{
    public final SubDescription.TitleAdapter adapter;
    public final int position;
    public final Boolean checked;

    public ToggleCheckedClickListener(SubDescription.TitleAdapter adapterRef, int position, Boolean checked){
        this.adapter = adapterRef;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public void onClick(View view) {
        adapter.subDescription.deletePosition = position;
        // checked is fixed when the listener is built, so true always writes false and false
        // always writes true. Clicking the same listener twice writes the same value twice; the
        // flag only alternates if rows are bound again with new listeners after
        // notifyDataSetChanged.
        if(checked){
            adapter.subDescription.expandedStates.set(position,false);
        }
        else{
            adapter.subDescription.expandedStates.set(position,true);
        }
        adapter.notifyDataSetChanged();
    }
}
