/*
 * Minimal activity that inflates the activity_main layout in onCreate and keeps no state or
 * behaviour of its own.
 */
package com.brimenex.www.upscsyllabustracker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
