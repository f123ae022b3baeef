/*
 * Handles the Submit and Cancel buttons of the image delete dialog on an OptionalDescription
 * screen. Submit parses the entry's imageNotes JSON into MediaItems and removes the file at
 * imagePath. It then builds a local list without that path, stores it as the ImageNotes value and,
 * when the write succeeds, replaces the cached NotesEntry and refreshes topicAdapter. Unlike the
 * audio listener, it shows no toast and leaves no list on the screen. Submit falls through, so
 * both buttons dismiss screen.dialog when it is set.
 */
package app.syllabus.ui;

import android.util.Log;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles.OptionalDescription;
import com.brimenex.www.upscsyllabustracker.R;

import java.io.File;
import java.util.ArrayList;

import media.MediaItem;

import model.NotesEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ImageDeleteListener implements View.OnClickListener {

    public final OptionalDescription screen;
    public final Integer position;
    public final String imagePath;


    public ImageDeleteListener(OptionalDescription screen, Integer position, String imagePath) {
        this.screen = screen;
        this.position = position;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Submit:
                ArrayList<MediaItem> MediaItemS = new ArrayList<>();
                ArrayList<MediaItem> UpdatedList = new ArrayList<>();
                String Data;

                Data = screen.entries.get(position).imageNotes ;

                try {
                    // optString turns a missing key into an empty string, so such elements are
                    // skipped rather than ending the loop; the placeholder [{}] therefore gives an
                    // empty list. A JSONException arises only when the text is not an array or an
                    // element is not an object, and then the items read so far are kept.
                    JSONArray Arr = new JSONArray(Data);
                    for(int i = 0 ; i < Arr.length() ;i++){
                        JSONObject ImgObj = Arr.getJSONObject(i);
                        String imageName = ImgObj.optString("ImageName", "");
                        // This local imagePath shadows the field only inside the loop; after the
                        // loop, imagePath again means the path passed to the constructor.
                        String imagePath = ImgObj.optString("ImagePath", "");
                        if(!imageName.isEmpty() && !imagePath.isEmpty()){
                            MediaItemS.add(new MediaItem(imageName, imagePath));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                //Delete Image From Local Storage

                File image = new File(imagePath) ;
                // The result of delete is ignored, so the stored JSON is rewritten whether or not
                // the file was actually removed.
                if(image.exists()){
                    image.delete();
                }


                // Compares against the field, so every stored item with the deleted path is
                // dropped and the rest keep their order.
                for (MediaItem mediaItem : MediaItemS) {
                    if(!mediaItem.path.equals(imagePath)){
                        UpdatedList.add(new MediaItem(mediaItem.name,mediaItem.path));
                    }
                }

                // The kept items are written as ImageName and ImagePath objects; when none remain,
                // the value stored is an empty JSON array.
                try {
                    JSONArray updatedData = new JSONArray();
                    for(int j = 0 ; j < UpdatedList.size();j++){
                        JSONObject mediaObject = new JSONObject();
                        mediaObject.put("ImageName",UpdatedList.get(j).name);
                        mediaObject.put("ImagePath",UpdatedList.get(j).path);
                        updatedData.put(mediaObject);
                    }
                    //Update Query To Remove Image Data
                    ArrayList<String> queryArgs = new ArrayList<>();
                    queryArgs.add("_id");
                    queryArgs.add(screen.entries.get(position).id);
                    queryArgs.add("ImageNotes");
                    queryArgs.add(String.valueOf(updatedData.toString()));
                    // Only a positive update result replaces the cached entry with a copy whose
                    // imageNotes is the new JSON, followed by both adapter notifications.
                    if (screen.database.updateRecord(screen.database, screen.tableColumns.get(2), queryArgs) > 0) {
                        screen.entries.set(position, new NotesEntry(screen.entries.get(position).state, screen.entries.get(position).id
                        ,screen.entries.get(position).title, screen.entries.get(position).textNotes, screen.entries.get(position).linkNotes
                        ,String.valueOf(updatedData.toString()),screen.entries.get(position).audioNotes, screen.entries.get(position).videoNotes
                        ,screen.entries.get(position).fileNotes, screen.entries.get(position).progress, screen.entries.get(position).category));

                        //Items Updated Successfully
                        //Notify Adapter to Update List
                        screen.topicAdapter.notifyItemChanged(position);
                        screen.topicAdapter.notifyDataSetChanged();
                    }
                    Log.d("TAG","Final Data ..."+updatedData.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Falls through: both buttons close the dialog
            case R.id.Cancel:
                // Without a dialog the method returns, which also ends the Submit path.
                if (screen.dialog == null) {
                    return;
                }
                screen.dialog.dismiss();
        }
    }
}
