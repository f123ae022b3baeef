/*
 * Opens the notes editor for the clicked subject after the free-service gate passes. It first
 * records the row's position on the fragment, then starts the activity with the item's tag,
 * subject and notesMaking value plus the current ads status as extras.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import model.FileItem;
import app.ui.ToastUtils;
import app.support.NetworkUtils;

public final class OpenSyllabusListener implements View.OnClickListener
{
    private final MicroSyllabusFragment.SubjectAdapter holder;
    private final int position;
    private final FileItem item;

    public OpenSyllabusListener(int position, MicroSyllabusFragment.SubjectAdapter holder, FileItem item)
    {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view)
    {
        if(!holder.fragment.adsStatus.equals(holder.fragment.getResources().getString(R.string.AdsFree)))
        {
            if(NetworkUtils.isOnline(holder.fragment.rootView.getContext()))
            {
                holder.fragment.hasLoaded = true;
            }
            else
            {
                holder.fragment.hasLoaded = false;
                ToastUtils.showToast(holder.fragment.getActivity(),"Required Internet Connection to Use Free Service");
            }
        }else
        {
            holder.fragment.hasLoaded = true;
        }
        if(holder.fragment.hasLoaded)
        {
            // selectedPosition is shared fragment state, and TaskEndTimeListener reads it to
            // choose the item it updates.
            holder.fragment.selectedPosition = position;
            Intent intent = new Intent(view.getContext(), com.brimenex.www.upscsyllabustracker.PrecumMains.Notes.NotesEditor.class);
            intent.putExtra("Syllabus", "MainPage");
            // The "Position" extra is always the string "0", whatever row was clicked; the row
            // index goes only into selectedPosition.
            intent.putExtra("Position","0");
            intent.putExtra("Tag", item.tag);
            intent.putExtra("Subject", item.subject);
            intent.putExtra("NotesMaking", item.notesMaking);
            // Passes the fragment's adsStatus string through unchanged.
            intent.putExtra("AdsStatus", holder.fragment.adsStatus);
            holder.fragment.startActivity(intent);
        }
    }
}
