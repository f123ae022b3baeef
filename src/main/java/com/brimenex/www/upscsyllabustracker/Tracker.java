package com.brimenex.www.upscsyllabustracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.home.HomeFragment;
import app.home.MicroSyllabusFragment;
import app.home.NotebookFragment;

import syllabus.MainsFragment;
import syllabus.PrelimsFragment;

/**
 * Hosts one tracker fragment, chosen by the mode sent in "MyShareValue" as "adStatus/mode".
 */
public class Tracker extends AppCompatActivity {
    public String adStatus=" ",trackerMode=" ";
    public Fragment currentFragment=null;
    public final BroadcastReceiver updateReceiver;

    {
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Calling equals on the literal instead would avoid a NullPointerException on an
                // intent with no action.
                if (action.equals("UpdatePrecumMains")) {
                    // Restart this screen so it shows the updated data
                    startActivity(getIntent());
                    onBackPressed();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle saveInstance){
        super.onCreate(saveInstance);
        setContentView(R.layout.frame);
        // Registered in onCreate and removed in onDestroy, so updates arrive even while the screen
        // is in the background.
        registerReceiver(updateReceiver, new IntentFilter("UpdatePrecumMains"));
        Intent intent=getIntent();
        if(intent!=null){
            // As in SecondPage, the extra has to contain a '/'.
            String[] crow=intent.getStringExtra("MyShareValue").split("/");
            adStatus=crow[0];
            trackerMode=crow[1];
        }
        // On a fresh start HomeFragment goes in first; the mode fragment is then added on top in
        // the same container.
        if (saveInstance == null) {
            // Create and add the Fragment to the container
            currentFragment = new HomeFragment();
            Bundle bundle=new Bundle();
            bundle.putString("AdsStatus", adStatus);
            currentFragment.setArguments(bundle);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, currentFragment); // R.id.fragment_container is the container in this activity's layout
            transaction.commit();
        }
        // Tracker modes: PRELIMS = 0, MAINS = 1, MICROTOPICS = 2
        switch (trackerMode){
            case "0":
                currentFragment = new PrelimsFragment();
                break;
            case "1":
                currentFragment = new MainsFragment();
                break;
            case "2":
                currentFragment = new MicroSyllabusFragment();
                break;
            case "3":
                currentFragment = new NotebookFragment();
                break;
        }
        // On recreation the saved fragments are restored, so the mode fragment is only added on a
        // fresh start.
        if (saveInstance == null) {
        Bundle bundle=new Bundle();
        bundle.putString("AdsStatus", adStatus);
        currentFragment.setArguments(bundle);
        // Get a reference to the fragment manager
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Create a new fragment transaction
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Add the fragment to the container
        transaction.add(R.id.fragment_container, currentFragment); // R.id.fragment_container is the container in this activity's layout

        // Commit the transaction
        transaction.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister the BroadcastReceiver when the activity is destroyed
        unregisterReceiver(updateReceiver);
    }

}
