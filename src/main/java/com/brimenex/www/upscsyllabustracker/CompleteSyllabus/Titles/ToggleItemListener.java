/*
 * A tap replaces the row's ExpandState in the page's selections list at this listener's position,
 * then calls refresh on the adapter.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

import state.ExpandState;

/**
 * Flips the details flag (second flag) of one title entry and redraws the list.
 */
public final class ToggleItemListener implements View.OnClickListener {
    public final ExpandState item;
    public final TitlePage.TitleAdapter owner;
    public final int position;

    public ToggleItemListener(TitlePage.TitleAdapter titleAdapter, ExpandState item, int i) {
        this.owner = titleAdapter;
        this.item = item;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // The state comes from item, captured when the listener was created. Name and detail are
        // copied over, so a true flag becomes false and a false one true.
        if (this.item.detailsVisible) {
            TitlePage titlePage = this.owner.page;
            titlePage.selections.set(this.position, new ExpandState(this.item.name, false, this.item.detail));
        } else {
            TitlePage titlePage2 = this.owner.page;
            titlePage2.selections.set(this.position, new ExpandState(this.item.name, true, this.item.detail));
        }
        this.owner.refresh();
    }
}
