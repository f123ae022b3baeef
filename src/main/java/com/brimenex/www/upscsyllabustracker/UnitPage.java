package com.brimenex.www.upscsyllabustracker;

import app.home.HomeFragment2;

/** A bottom-navigation page of HomePage, known by its unit code: the "More" menu. */
public class UnitPage extends HomeFragment2 {
    public final int unit;

    /**
     * The unit is fixed at construction; the no-argument form gives 0.
     */
    public UnitPage(int unit) {
        this.unit = unit;
    }

    /** Used when HomePage is recreated (e.g. by a dark mode change) and restores the shown page. */
    public UnitPage() {
        this(0);
    }
}
