/*
 * Records a tapped row of the choice list as the owning activity's current choice (the optional at
 * step 0, the literature at step 1), then refreshes the list so the highlight moves and scrolls to
 * that row.
 */
package com.brimenex.www.upscsyllabustracker.Dummy;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener{
    public final int position;
    public final String option;
    public final SelectOptionLiterature.OptionAdapter adapter;
    public OptionClickListener(SelectOptionLiterature.OptionAdapter adapter,int position, String option){
        this.adapter = adapter;
        this.position = position;
        this.option = option;
    }

    @Override
    public void onClick(View v) {
        // The position is stored before the step check, so even a tap that returns early below
        // still updates SelectedPosition.
        adapter.getOwner().SelectedPosition = position;
        if(adapter.getOwner().step==0) {
            adapter.getOwner().MyOption= option;
        }else if(adapter.getOwner().step==1){
            adapter.getOwner().MyLiterature = option;
        }
        else
        {
            // At step 2 and above the list offers no choice, so nothing is stored and the list is
            // neither refreshed nor scrolled.
            return;
        }


        adapter.getOwner().adapter.notifyDataSetChanged();
        adapter.getOwner().rv.scrollToPosition(adapter.getOwner().SelectedPosition);
    }
}
