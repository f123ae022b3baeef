/*
 * Builds a list of audio files from the selected entry's audioNotes JSON and passes it through
 * OptionalDescription.copyMediaList. It then plays the first result, or shows a toast when nothing
 * is left.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.view.View;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import media.MediaItem;
import app.ui.ToastUtils;

/**
 * Plays the first audio file of the current record as listed by OptionalDescription.copyMediaList.
 */
public final class PlayAudioClickListener implements View.OnClickListener {
    public final OptionalDescription.AudioListAdapter holder;

    public PlayAudioClickListener(OptionalDescription.AudioListAdapter audioListAdapter) {
        this.holder = audioListAdapter;
    }

    @Override
    public void onClick(View view) {
        ArrayList<MediaItem> all = new ArrayList();
        // The screen's audioItems list is replaced with a new empty one on every tap, before any
        // parsing.
        this.holder.description.audioItems = new ArrayList();
        OptionalDescription.AudioListAdapter audioListAdapter = this.holder;
        String string = audioListAdapter.description.entries.get(audioListAdapter.selectedPos).audioNotes;
        try {
            JSONArray jSONArray = new JSONArray(string);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // getString throws when a key is missing, which ends parsing at that element;
                // items read before it are kept.
                String string2 = jSONObject.getString("AudioName");
                String string3 = jSONObject.getString("AudioPath");
                // An entry whose name or path is empty is skipped rather than added.
                if (!(string2.isEmpty() || string3.isEmpty())) {
                    all.add(new MediaItem(string2, string3));
                }
            }
        } catch (JSONException ex) {
            // A parse error is only logged, and playback then uses whatever was collected.
            ex.printStackTrace();
        }
        all = OptionalDescription.copyMediaList(this.holder.description, all);
        if (all.size() > 0) {
            this.holder.description.playAudio(new File(all.get(0).path).getAbsolutePath());
        } else {
            ToastUtils.show(this.holder.description, "File to Play ");
        }
    }
}
