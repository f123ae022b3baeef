package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

public final class TitleAdsListener implements h5.b_2 {
    /**
     * Callback for b6.v_2.D. It does nothing.
     */
    @Override
    public final void a() {

    }

}
