package com.brimenex.www.upscsyllabustracker.Update;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * "Checking Update" in the More menu: opens the app's own store page, where an update is offered.
 */
public class PlayStoreUpdate extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from getPackageName, so the link follows the installed package; this screen
        // finishes at once and leaves only the store.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        finish();
    }
}
