/*
 * Opens a date picker for a task row on long press. The same gate as the other row actions
 * applies: adsStatus must equal the AdsFree string resource or the device must be online, and the
 * result is stored in the activity's serviceAllowed flag. When allowed, the row position is
 * recorded on the activity and the picker dialog is shown through the activity's support fragment
 * manager.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import app.support.DatePickerFragment;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

public final class OpenDatePickerLongClickListener implements View.OnLongClickListener
{
    public final NoteBookTitle.NoteBookAdapter holder;
    /**
     * Adapter position of the row, captured when the listener is built.
     */
    public final int position;

    public OpenDatePickerLongClickListener(NoteBookTitle.NoteBookAdapter holder,int position)
    {
        this.holder=holder;
        this.position=position;
    }

    @Override
    public final boolean onLongClick(final View v)
    {
        if(holder.noteBookTitle.adsStatus.equals(holder.noteBookTitle.getResources().getString(R.string.AdsFree)) || NetworkUtils.isConnected(v.getContext()))
        {
            holder.noteBookTitle.serviceAllowed = true;
        }
        else
        {
            holder.noteBookTitle.serviceAllowed = false;
            ToastUtils.show(holder.noteBookTitle, "Required Internet Connection to Use Free Service");
        }

        if(holder.noteBookTitle.serviceAllowed)
        {
            // The picker result is applied to the row stored in selectedIndex, so this must be
            // set before the picker is shown.
            holder.noteBookTitle.selectedIndex = position;
            new DatePickerFragment().show(holder.noteBookTitle.getSupportFragmentManager(), "date picker");
        }

        // Returning false leaves the long press unconsumed, so the view's other touch handling may
        // still run afterwards.
        return false;
    }
}
