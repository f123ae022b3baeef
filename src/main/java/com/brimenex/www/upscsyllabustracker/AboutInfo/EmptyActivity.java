/*
 * Splits the extra on "/" and picks the fragment by its second part: "CUT" gives a CutOffFragment
 * told the paper as Paper_Type, titled like "Prelims Cut Off"; any other value gives the exam
 * overview. The fragment is put into second_container only on first creation.
 */
package com.brimenex.www.upscsyllabustracker.AboutInfo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brimenex.www.upscsyllabustracker.R;

import app.notes.CivilServicesFragment;
import app.notes.CutOffFragment;

/**
 * Hosts one info page picked by the "MyShareValue" extra: "ads/CSE" the exam overview,
 * "ads/CUT/paper" the cut offs of Prelims, Mains or Interview.
 */
public class EmptyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_empty);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The extra must be present and hold at least two parts, and three when the second is
        // "CUT"; "ads/CUT/Mains" gives ["ads", "CUT", "Mains"].
        String[] parts = getIntent().getStringExtra("MyShareValue").split("/");
        Fragment fragment;
        if (parts[1].equals("CUT")) {
            fragment = new CutOffFragment();
            Bundle args = new Bundle();
            args.putString("Paper_Type", parts[2]);
            fragment.setArguments(args);
            setTitle(parts[2] + " Cut Off");
        } else {
            fragment = new CivilServicesFragment();
            setTitle(R.string.second_cse);
        }
        // After a recreation the fragment manager restores the fragment it already had, so
        // replacing it would lose that state; only the title is set again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.second_container, fragment).commit();
        }
    }
}
