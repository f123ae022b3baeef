package com.brimenex.www.upscsyllabustracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import work.SplashDelay;

/**
 * The launcher: applies the saved dark mode, waits for SplashDelay, then opens BackGroundWork, which
 * stays below for the background sync and opens the screen whose class name is saved under
 * MainDatas/SplashGo, or the first-run choices when nothing is saved.
 */
public class SPLASH_SCREEN extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences themePrefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // Night mode is set before super.onCreate so the first inflation already uses the saved
        // theme; "1" means dark, and any other value or a missing key means light.
        AppCompatDelegate.setDefaultNightMode(themePrefs.getString("DarkScreen", "0").equals("1")
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        runOnUiThread(new SplashDelay(this));
    }

    public final void openNextScreen() {
        // A restart finds the running work below and clears what stands above it.
        startActivity(new Intent(this, BackGroundWork.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Finishing the splash keeps Back from returning to it.
        finish();
    }
}
