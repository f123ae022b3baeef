package com.brimenex.www.upscsyllabustracker.SimpleTasks;

/**
 * Callback for ad SDK initialisation; its completion needs no handling.
 */
public final class AdsInitListener implements h5.b_2 {


    @Override
    public final void a() {

    }
}
