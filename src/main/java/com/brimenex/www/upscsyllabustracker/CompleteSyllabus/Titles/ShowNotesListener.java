/*
 * Opens or closes the notes bottom sheet for one topic row. It turns the row's stored notes JSON
 * into a list of MediaItems and adds a trailing entry for writing a new note. It then puts a
 * vertical NotesListAdapter on the activity's shared list view before toggling the sheet.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.brimenex.www.upscsyllabustracker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import media.MediaItem;
import model.NotesEntry;

public final class ShowNotesListener implements View.OnClickListener {
    public final NotesEntry item;
    public final OptionalDescription.TopicAdapter holder;
    public final int position;

    public ShowNotesListener(int i, OptionalDescription.TopicAdapter topicAdapter, NotesEntry notesEntry) {
        this.holder = topicAdapter;
        this.item = notesEntry;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ((TextView) this.holder.owner.findViewById(R.id.TextBottoms)).setText("Would Like to Read/Add Notes in " + this.item.title);
        OptionalDescription optionalDescription = this.holder.owner;
        int i = this.position;
        optionalDescription.selectedPosition = i;
        optionalDescription.descriptionText = this.item.title;
        // Notes come from the activity's entries at this position. Invalid JSON or a missing
        // FileName or FilePath key ends parsing with a logged exception, keeping what was read so
        // far.
        String str = optionalDescription.entries.get(i).notesJson;
        ArrayList arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                String string = jSONObject.getString("FileName");
                String string2 = jSONObject.getString("FilePath");
                // An item needs both a non-empty name and a non-empty path to be listed.
                if (!string.isEmpty() && !string2.isEmpty()) {
                    arrayList.add(new MediaItem(string, string2));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Always appended last with an empty path, so even a row with no notes shows one item, the
        // Create Notes entry.
        arrayList.add(new MediaItem("Create Notes", ""));
        ArrayList items = OptionalDescription.copyMediaList(this.holder.owner, arrayList);
        this.holder.owner.audioList.setLayoutManager(new GridLayoutManager(this.holder.owner, 1, GridLayoutManager.VERTICAL, false));
        this.holder.owner.currentAdapter = this.holder.owner.new NotesListAdapter(items, this.position);
        this.holder.owner.audioList.setAdapter(this.holder.owner.currentAdapter);
        BottomSheetBehavior bottomSheetBehavior = this.holder.owner.sheetBehavior;
        int state = bottomSheetBehavior.getState();
        // When the sheet is hidden (5) or collapsed (4), it expands to 3 with the audio recording
        // controls hidden, because the same sheet and controls also serve the audio view.
        // Otherwise the sheet is hidden and the controls keep their visibility.
        if (state == 5 || state == 4) {
            this.holder.owner.startButton.setVisibility(View.GONE);
            this.holder.owner.stopButton.setVisibility(View.GONE);
            this.holder.owner.playButton.setVisibility(View.GONE);
            this.holder.owner.endButton.setVisibility(View.GONE);
            this.holder.owner.saveExitButton.setVisibility(View.GONE);
            this.holder.owner.closeButton.setVisibility(View.GONE);
            this.holder.owner.gifImage.setVisibility(View.GONE);
            this.holder.owner.sheetBehavior.setState(3);
            return;
        }
        bottomSheetBehavior.setState(5);
    }
}
