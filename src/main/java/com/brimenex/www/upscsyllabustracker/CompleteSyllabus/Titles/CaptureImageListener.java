/*
 * Handles the camera button on one topic row. It takes the permission-rationale path or decides
 * whether another image may be added, works out the next free image file name in the topic's
 * folder, and starts the camera. The folder path, file name and row position are left in fields of
 * the shared OptionalDescription activity. When adding is refused, the upgrade dialog is shown
 * instead.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.brimenex.www.upscsyllabustracker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import androidx.core.app.ActivityCompat;
import app.ui.ToastUtils;
import model.NotesEntry;

public final class CaptureImageListener implements View.OnClickListener {
    public final NotesEntry item;
    public final OptionalDescription.TopicAdapter holder;
    public final int position;

    public CaptureImageListener(int i, OptionalDescription.TopicAdapter topicAdapter, NotesEntry notesEntry) {
        this.holder = topicAdapter;
        this.item = notesEntry;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        OptionalDescription optionalDescription = this.holder.owner;
        // Before API 23 the rationale check is skipped and counts as false. When it is true, a
        // camera permission request with code 100 is sent and the click ends without opening the
        // camera.
        if (Build.VERSION.SDK_INT >= 23 ? ActivityCompat.shouldShowRequestPermissionRationale(optionalDescription, "android.permission.CAMERA") : false) {
            ActivityCompat.requestPermissions(this.holder.owner, new String[]{"android.permission.CAMERA"}, 100);
            return;
        }
        NotesEntry notesEntry = this.item;
        int i = this.position;
        ArrayList imageItems = new ArrayList<>();
        imageItems = OptionalDescription.imagePaths(optionalDescription, notesEntry.imagesJson);
        // Adding is allowed on the ads-free plan, or whenever the entry has fewer than 3 images.
        // For example, 3 images on the other plan leaves canAdd false, so the upgrade dialog
        // appears.
        if (optionalDescription.adsStatus.equals(optionalDescription.getResources().getString(R.string.AdsFree))) {
            optionalDescription.canAdd = true;
        } else {
            optionalDescription.canAdd = false;
        }
        if (imageItems.size() < 3) {
            optionalDescription.canAdd = true;
        }
        if (optionalDescription.canAdd) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // Each path part is trimmed, then stripped of every character that is neither a word
            // character nor whitespace, so "Polity & Law" becomes "Polity  Law".
            optionalDescription.folderPath = "/" + optionalDescription.subjectName.trim().replaceAll("[^\\w\\s]", "")
                    + "/" + optionalDescription.titleName.trim().replaceAll("[^\\w\\s]", "")
                    + "/" + notesEntry.title.toString().trim().replaceAll("[^\\w\\s]", "") + "/";
            File file = new File(optionalDescription.getExternalFilesDir((String) null).getAbsolutePath() + Environment.getDataDirectory(), "/" + "SyllabusTracker" + "/" + "Syllabus" + "/" + "Images" + "/" + optionalDescription.folderPath);
            if (!file.exists()) {
                file.mkdirs();
            }
            StringBuilder sb = new StringBuilder();
            ArrayList<String> arrayList2 = new ArrayList<>();
            File[] listFiles = new File(file.getAbsolutePath()).listFiles();
            // Collects the numbers of existing files by removing the Image_ prefix and the .png
            // suffix. The stripped names must parse as doubles in the next loop.
            for (int i3 = 0; i3 < listFiles.length; i3++) {
                if (listFiles[i3].isFile()) {
                    arrayList2.add(listFiles[i3].getName().replace("Image_", "").replace(".png", ""));
                } else {
                    listFiles[i3].isDirectory();
                }
            }
            ArrayList<Double> arrayList3 = new ArrayList<>();
            for (String parseDouble : arrayList2) {
                arrayList3.add(Double.parseDouble(parseDouble));
            }
            ArrayList<Double> copy = ToastUtils.copy(arrayList3);
            // Descending order puts the highest number at index 0. Files Image_1.png and
            // Image_4.png give [4.0, 1.0], so the new name is Image_5; an empty folder gives
            // Image_1.
            Collections.sort(copy, Collections.reverseOrder());
            Log.d("TAG", "dd   " + copy.toString() + "\t list " + Arrays.toString(listFiles));
            String imageName;
            if (copy.size() >= 1) {
                double doubleValue = copy.get(0) + 1.0;
                Log.d("TAG", "dd   " + copy.toString() + "\t list " + Arrays.toString(listFiles));
                imageName = "Image_" + ((int) doubleValue);
            } else {
                imageName = "Image_1";
            }
            // The launch only starts the camera, so the file name and the row position are both
            // stored on the activity by the time its result can arrive.
            optionalDescription.fileName = imageName + ".png";
            optionalDescription.cameraLauncher.launch(intent);
            optionalDescription.selectedPosition = i;
            return;
        }
        optionalDescription.showUpgradeDialog();
    }
}
