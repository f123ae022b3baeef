package com.brimenex.www.upscsyllabustracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import work.SplashDelay;

/**
 * The launcher: applies the saved dark mode, waits for SplashDelay, then opens the screen whose
 * class name is saved under MainDatas/SplashGo, or the first-run choices when nothing is saved.
 */
public class SPLASH_SCREEN extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences themePrefs = getSharedPreferences("MyPrefs", 0);
        AppCompatDelegate.setDefaultNightMode(themePrefs.getString("DarkScreen", "0").equals("1")
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        super.onCreate(savedInstanceState);
        runOnUiThread(new SplashDelay(this));
    }

    public final void openNextScreen() {
        String next = getSharedPreferences("MainDatas", 0)
                .getString("SplashGo", "com.brimenex.www.upscsyllabustracker.Dummy.SelectOptionLiterature");
        Intent intent;
        try {
            intent = new Intent(this, Class.forName(next));
        } catch (ClassNotFoundException e) {
            intent = new Intent().setClassName(this, "com.brimenex.www.upscsyllabustracker.Dummy.SelectOptionLiterature");
        }
        startActivity(intent);
        finish();
    }
}
