/*
 * Toggles a title row's selection on long press by replacing its ExpandState in the page's
 * selections list and refreshing the adapter.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

import state.ExpandState;

public final class ToggleSelectionLongClickListener implements View.OnLongClickListener {
    public final TitlePage.TitleAdapter outer;
    public final ExpandState state;
    public final int position;

    public ToggleSelectionLongClickListener(TitlePage.TitleAdapter adapter, ExpandState expandState, int i) {
        this.outer = adapter;
        this.state = expandState;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        // Locked rows ignore the press. A selected row is reset to all false, and an unselected
        // one becomes selected and keeps its partial flag.
        if (!this.state.locked) {
            if (this.state.selected) {
                this.outer.page.selections.set(this.position, new ExpandState(false, false, false));
            } else {
                this.outer.page.selections.set(this.position, new ExpandState(true, this.state.partial, false));
            }
            this.outer.refresh();
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
