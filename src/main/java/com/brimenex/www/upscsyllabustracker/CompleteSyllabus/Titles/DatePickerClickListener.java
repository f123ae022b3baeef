/*
 * Opens a date picker for one row of the OptionalDescription topic list, but only after a usage
 * gate passes. The ad-free status lets the click through at once; otherwise a live network
 * connection is required. The result of the gate goes into the activity's shared canAdd flag, and
 * the chosen row goes into selectedPosition, before the DatePickerFragment is shown.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.content.Context;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.DatePickerFragment;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class DatePickerClickListener implements View.OnClickListener {
    public final OptionalDescription.TopicAdapter adapter;
    public final int position;

    public DatePickerClickListener(OptionalDescription.TopicAdapter adapterRef, int pos){
        this.adapter = adapterRef;
        this.position = pos;
    }
    @Override
    public void onClick(View view) {
        // The ads status is compared with the AdsFree string resource, so this check depends on
        // whatever text that resource holds.
        if(adapter.optionalDescription.adsStatus.equals(adapter.optionalDescription.getResources().getString(R.string.AdsFree))){
            adapter.optionalDescription.canAdd = true;
        }
        else{
            Context ctx = view.getContext();
            if(NetworkUtils.isConnected(ctx)){
                adapter.optionalDescription.canAdd = true;
            }
            else{
                adapter.optionalDescription.canAdd = false;
                ToastUtils.show(adapter.optionalDescription,
                        "Required Internet Connection to Use Free Service");
            }
        }
        if(adapter.optionalDescription.canAdd){
            adapter.optionalDescription.selectedPosition = position;
            // The fragment is built with no arguments, so selectedPosition is the only record here
            // of which row the picker belongs to.
            DatePickerFragment datePicker = new DatePickerFragment();
            datePicker.show(adapter.optionalDescription.getSupportFragmentManager(),"date picker");
        }
    }
}
