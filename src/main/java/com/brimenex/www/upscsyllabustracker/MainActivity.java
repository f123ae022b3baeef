package com.brimenex.www.upscsyllabustracker;

import android.os.Bundle;

import f.j_2;

public class MainActivity extends j_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
