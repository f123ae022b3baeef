/*
 * Handles the Submit and Cancel buttons of the audio delete dialog on an OptionalDescription
 * screen. Submit reads the entry at position and parses its audioNotes JSON into MediaItems. It
 * deletes the file at audioPath, keeps every other item in screen.audioItems and writes those
 * items back as the AudioNotes value. When that write succeeds, it swaps in a rebuilt NotesEntry,
 * refreshes topicAdapter and reopens the audio list. Submit then falls through, so both buttons
 * dismiss screen.dialog when it is set.
 */
package app.syllabus.ui;

import android.util.Log;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.OptionalDescription;
import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.ShowAudiosListener;
import com.brimenex.www.upscsyllabustracker.R;

import java.io.File;
import java.util.ArrayList;

import media.MediaItem;

import model.NotesEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.ToastUtils;

public final class AudioDeleteListener implements View.OnClickListener {

    public final OptionalDescription screen;
    public final Integer position;
    public final String audioPath;


    public AudioDeleteListener(OptionalDescription screen, Integer position, String audioPath) {
        this.screen = screen;
        this.position = position;
        this.audioPath = audioPath;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Submit:
                ArrayList<MediaItem> MediaItemS = new ArrayList<>();
                // The screen's list is replaced here and refilled below with only the kept items,
                // whether or not the later database update succeeds.
                screen.audioItems = new ArrayList<>();
                String Data;

                Data = screen.entries.get(position).audioNotes ;

                try {
                    // getString throws when a key is missing, which ends parsing at that element
                    // and keeps the items already read; for example,
                    // [{"AudioName":"a","AudioPath":"/x"},{}] yields one item, and the placeholder
                    // [{}] yields none. Items with an empty name or path are skipped.
                    JSONArray Arr = new JSONArray(Data);
                    for(int i = 0 ; i < Arr.length() ;i++){
                        JSONObject ImgObj = Arr.getJSONObject(i);
                        String AudioName = ImgObj.getString("AudioName");
                        String AudioPath = ImgObj.getString("AudioPath");
                        if(!AudioName.isEmpty() && !AudioPath.isEmpty()){
                            MediaItemS.add(new MediaItem(AudioName, AudioPath));
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                File audioFile = new File(audioPath) ;
                if(audioFile.exists()){
                    // The toast shows only when the file existed and delete returned true.
                    if(audioFile.delete()) {
                        ToastUtils.show(screen,"Audio Deleted Successfully");
                    }
                }

                for (MediaItem mediaItem : MediaItemS) {
                    // Every item whose path equals audioPath is dropped, so duplicates of the
                    // deleted path all go, while items with other paths keep their order.
                    if(!mediaItem.path.equals(audioPath)){
                        screen.audioItems.add(new MediaItem(mediaItem.name,mediaItem.path));
                    }
                }

                // The kept items are written back as AudioName and AudioPath objects in list
                // order; when nothing is kept the stored value becomes an empty JSON array.
                try {
                    JSONArray updatedData = new JSONArray();
                    for(int j = 0 ; j < screen.audioItems.size();j++){
                        JSONObject mediaObject = new JSONObject();
                        mediaObject.put("AudioName",screen.audioItems.get(j).name);
                        mediaObject.put("AudioPath",screen.audioItems.get(j).path);
                        updatedData.put(mediaObject);
                    }
                    //Update Query To Remove Audio Data
                    ArrayList<String> queryArgs = new ArrayList<>();
                    // The four arguments alternate a column name with its value: _id with the
                    // entry's id, then AudioNotes with the new JSON.
                    queryArgs.add("_id");
                    queryArgs.add(screen.entries.get(position).id);
                    queryArgs.add("AudioNotes");
                    queryArgs.add(String.valueOf(updatedData.toString()));
                    // Only a positive result changes the cached entry and the adapter; otherwise
                    // they keep the old audio JSON.
                    if (screen.database.updateRecord(screen.database, screen.tableColumns.get(2), queryArgs) > 0) {
                        // The rebuilt entry copies every field of the old one except audioNotes,
                        // which becomes the JSON just written.
                        screen.entries.set(position, new NotesEntry(screen.entries.get(position).state, screen.entries.get(position).id
                                ,screen.entries.get(position).title, screen.entries.get(position).textNotes, screen.entries.get(position).linkNotes
                                ,screen.entries.get(position).imageNotes,String.valueOf(updatedData.toString()), screen.entries.get(position).videoNotes
                                ,screen.entries.get(position).fileNotes, screen.entries.get(position).progress, screen.entries.get(position).category));
                        //Items Updated Successfully
                        //Notify Adapter to Update List
                        screen.topicAdapter.notifyItemChanged(position);
                        screen.topicAdapter.notifyDataSetChanged();
                        // Calls ShowAudiosListener's onClick directly with the same view, so the
                        // audio list for the updated entry is shown again.
                        new ShowAudiosListener(position, screen.topicAdapter, screen.entries.get(position)).onClick(v);
                    }
                    Log.d("TAG","Final Data ..."+updatedData.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Falls through: both buttons close the dialog
            case R.id.Cancel:
                // Without a dialog the method just returns, which is also the end of the Submit
                // path.
                if (screen.dialog == null) {
                    return;
                }
                screen.dialog.dismiss();
        }
    }
}
