/*
 * Opens or closes the audio recording bottom sheet for one topic row. It parses the row's stored
 * audio list from JSON and decides whether recording more is allowed. It then installs a
 * horizontal AudioListAdapter on the activity's shared list view, shows the recording controls and
 * toggles the sheet.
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

public final class ShowAudiosListener implements View.OnClickListener {
    public final NotesEntry item;
    public final OptionalDescription.TopicAdapter holder;
    public final int position;

    public ShowAudiosListener(int i, OptionalDescription.TopicAdapter topicAdapter, NotesEntry notesEntry) {
        this.holder = topicAdapter;
        this.item = notesEntry;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ((TextView) this.holder.owner.findViewById(R.id.TextBottoms)).setText("Would Like to Record Audios in " + this.item.title);
        OptionalDescription optionalDescription = this.holder.owner;
        int i = this.position;
        optionalDescription.selectedPosition = i;
        optionalDescription.descriptionText = this.item.title;
        // The JSON is read from the activity's entries at this position, not from item.
        String str = optionalDescription.entries.get(i).audiosJson;
        ArrayList arrayList = new ArrayList<>();
        // A JSONException, including one from a missing AudioName or AudioPath key, stops the
        // loop. Entries parsed before it are kept and later ones are lost. Items with an empty
        // name or path are skipped.
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i2);
                String string = jSONObject.getString("AudioName");
                String string2 = jSONObject.getString("AudioPath");
                if (!string.isEmpty() && !string2.isEmpty()) {
                    arrayList.add(new MediaItem(string, string2));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ArrayList items = OptionalDescription.copyMediaList(this.holder.owner, arrayList);
        // Recording is allowed on the ads-free plan or when there are at most 3 items, so 3
        // existing recordings still allow another. canSave simply mirrors canAdd.
        if (this.holder.owner.adsStatus.equals(this.holder.owner.getResources().getString(R.string.AdsFree))) {
            this.holder.owner.canAdd = true;
        } else {
            this.holder.owner.canAdd = false;
        }
        if (items.size() <= 3) {
            this.holder.owner.canAdd = true;
        }
        if (!this.holder.owner.canAdd) {
            this.holder.owner.canSave = false;
        } else {
            this.holder.owner.canSave = true;
        }
        // Span count 1 with horizontal orientation lays the recordings out in one
        // sideways-scrolling row.
        this.holder.owner.audioList.setLayoutManager(new GridLayoutManager(this.holder.owner, 1, GridLayoutManager.HORIZONTAL, false));
        this.holder.owner.currentAdapter = this.holder.owner.new AudioListAdapter(items, this.position);
        this.holder.owner.audioList.setAdapter(this.holder.owner.currentAdapter);
        // The recording controls are made visible on every click, including the one that hides the
        // sheet.
        this.holder.owner.startButton.setVisibility(View.VISIBLE);
        this.holder.owner.stopButton.setVisibility(View.VISIBLE);
        this.holder.owner.playButton.setVisibility(View.VISIBLE);
        this.holder.owner.endButton.setVisibility(View.VISIBLE);
        this.holder.owner.saveExitButton.setVisibility(View.VISIBLE);
        this.holder.owner.closeButton.setVisibility(View.VISIBLE);
        this.holder.owner.gifImage.setVisibility(View.VISIBLE);
        BottomSheetBehavior bottomSheetBehavior = this.holder.owner.sheetBehavior;
        int state = bottomSheetBehavior.getState();
        // BottomSheetBehavior states 5 and 4 are hidden and collapsed, and both expand to state 3.
        // An expanded or moving sheet is hidden instead.
        if (state == 5 || state == 4) {
            bottomSheetBehavior.setState(3);
        } else {
            bottomSheetBehavior.setState(5);
        }
    }
}
