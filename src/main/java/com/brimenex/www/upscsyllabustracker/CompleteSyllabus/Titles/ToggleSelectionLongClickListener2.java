/*
 * Long-pressing a topic row in OptionalDescription replaces its ExpandState. A selected row is
 * reset to all false. An unselected row gets true in the first and third arguments and keeps its
 * current expanded value in the second.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

import state.ExpandState;

public final class ToggleSelectionLongClickListener2 implements View.OnLongClickListener {
    public final OptionalDescription.TopicAdapter adapter;
    public final ExpandState selection;
    public final int position;

    public ToggleSelectionLongClickListener2(OptionalDescription.TopicAdapter adapterRef, ExpandState select, int pos){
        this.adapter = adapterRef;
        this.selection = select;
        this.position = pos;
    }

    @Override
    public boolean onLongClick(View view) {
        if(selection.selected){
            adapter.optionalDescription.expandStates.set(
                    position,
                    new ExpandState(false,
                            false,
                            false
                    )
            );
        }
        else {
            adapter.optionalDescription.expandStates.set(
                    position,
                    new ExpandState(true,
                            selection.expanded,
                            true
                    )
            );
        }
        adapter.notifyDataSetChanged();
        // Returning false leaves the long press unconsumed, so the view may still deliver an
        // ordinary click when the finger lifts.
        return false;
    }
}
