package com.brimenex.www.upscsyllabustracker;

import androidx.fragment.app.Fragment;

/** A bottom-navigation page of HomePage, known by its unit code. */
public class UnitPage extends Fragment {
    public final int unit;

    public UnitPage(int unit) {
        super(R.layout.fragment_unit);
        this.unit = unit;
    }
}
