/*
 * Lets the user take a photo with the device camera, shows it, and keeps the latest one on disk so
 * it reappears the next time this screen opens. onCreate wires the button and loads any saved
 * image. A press either asks for camera permission with request code 100 or starts capture with
 * code 1888. Both paths end in onActivityResult, which shows the returned bitmap and writes it to
 * the single path from getImageFilePath, replacing the earlier file.
 */
package com.brimenex.www.upscsyllabustracker;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CameraPage extends AppCompatActivity {
    /**
     * Assigned in onCreate, before any capture result can arrive in onActivityResult.
     */
    public ImageView imageView;
    /**
     * Appends the device data directory path to the app's external files directory path, adds the
     * subfolder and creates any missing folders; the file name is fixed, so only one saved image
     * exists at a time.
     */
    public String getImageFilePath(){
        File myPath = new File(getExternalFilesDir(null).getAbsolutePath()+Environment.getDataDirectory(), "/SyllabusTracker/Syllabus/Images/");
        if (!myPath.exists()) {
            myPath.mkdirs();
        }
        return myPath.getAbsolutePath()+"/Maj.jpeg";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            // With no output location given, the capture intent returns only a small thumbnail
            // bitmap under the "data" extra, and that thumbnail is what gets shown and saved.
            Bitmap image = (Bitmap) data.getExtras().get("data");
            imageView.setImageBitmap(image);
            String fpath = getImageFilePath();
            File checkfile=new File(fpath);
            if(checkfile.exists()){
                checkfile.delete();
            }
            File myFile = new File(fpath);
            try {
                OutputStream output = new FileOutputStream(myFile);
                // 100 is the highest quality value the compress call accepts.
                image.compress(Bitmap.CompressFormat.PNG, 100,   output);
                output.flush();
                output.close();
                Toast.makeText(CameraPage.this, "Success  "+myFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                // Any write failure only shows a toast and logs the trace; the image stays on
                // screen even though it was not saved.
                Toast.makeText(CameraPage.this, "Failed to Save", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test1);
        imageView = this.findViewById(R.id.imageView1);
        Button photoButton = this.findViewById(R.id.button1);
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Capture starts at once unless the system says a rationale should be shown; in
                // that case permission is requested, and capture starts from
                // onRequestPermissionsResult instead.
                if(ActivityCompat.shouldShowRequestPermissionRationale(CameraPage.this, Manifest.permission.CAMERA)) {
                    ActivityCompat.requestPermissions(CameraPage.this, new String[]{Manifest.permission.CAMERA},100);
                } else {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, 1888);
                }
            }
        });
        //---------------For Displaying Saved Image----------
        Bitmap icon = BitmapFactory.decodeFile(getImageFilePath());
        // decodeFile returns null when no image has been saved yet, which leaves the view empty.
        imageView.setImageBitmap(icon);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 100) {
            // An empty grantResults array, as when the request is interrupted, is treated as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //Displaying a toast
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();

                //Creating intent for image capture
                Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                //Starting intent to capture image
                startActivityForResult(cameraIntent, 1888);
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

}
