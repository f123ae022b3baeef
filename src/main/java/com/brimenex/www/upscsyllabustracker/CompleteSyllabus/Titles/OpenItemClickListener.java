/*
 * Decides on each tap whether the user may open a notes row and stores the answer in
 * OptionalDescription.canAdd. It then either starts TopicNotesEditor with the selected entry's
 * data or asks OptionalDescription to show its upgrade dialog.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.content.Intent;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import media.MediaItem;
import app.support.NetworkUtils;
import app.ui.ToastUtils;

/**
 * Opens a notes item in TopicNotesEditor; users without the ads-free plan have to be online and have
 * limits on creating notes.
 */
public final class OpenItemClickListener implements View.OnClickListener {
    public final OptionalDescription.NotesListAdapter holder;
    public final MediaItem item;
    public final int subPosition;

    public OpenItemClickListener(OptionalDescription.NotesListAdapter notesListAdapter, MediaItem mediaItem, int i) {
        this.holder = notesListAdapter;
        this.item = mediaItem;
        this.subPosition = i;
    }

    @Override
    public void onClick(View view) {
        // Ads-free users always pass. Otherwise an offline device is refused with a toast, and a
        // "Create Notes" row is refused once the list holds more than three items; with four
        // items, for example, the user gets the upgrade dialog but no toast.
        if (!this.holder.description.adsStatus.equals(this.holder.description.getResources().getString(R.string.AdsFree))) {
            if (!NetworkUtils.isOnline(view.getContext())) {
                this.holder.description.canAdd = false;
                ToastUtils.show(this.holder.description, "Buy a Plan or Use Internet connection");
            } else if (this.item.title.equals("Create Notes") && this.holder.items.size() > 3) {
                this.holder.description.canAdd = false;
            } else {
                this.holder.description.canAdd = true;
            }
        } else {
            this.holder.description.canAdd = true;
        }
        if (this.holder.description.canAdd) {
            Intent intent = new Intent(view.getContext(), TopicNotesEditor.class);
            intent.putExtra("Tables", this.holder.description.tableColumns.get(2));
            // The record id and notes come from the entry at the adapter's selectedPos, while
            // title and path come from the tapped item.
            intent.putExtra("_id", this.holder.description.entries.get(this.holder.selectedPos).id);
            intent.putExtra("Title", this.item.title);
            intent.putExtra("Description", this.item.path);
            intent.putExtra("NotesMaking", this.holder.description.entries.get(this.holder.selectedPos).notes);
            // Both positions are sent as String extras, not ints.
            intent.putExtra("Position", String.valueOf(this.holder.selectedPos));
            intent.putExtra("SubPosition", String.valueOf(this.subPosition));
            intent.putExtra("AdsStatus", this.holder.description.adsStatus);
            view.getContext().startActivity(intent);
            return;
        }
        // Reached after every refusal, so an offline user sees the toast and then this dialog.
        this.holder.description.showUpgradeDialog();
    }
}
