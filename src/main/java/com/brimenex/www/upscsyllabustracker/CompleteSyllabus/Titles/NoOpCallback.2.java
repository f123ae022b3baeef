package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

/**
 * Empty callback passed to the ad setup call.
 */
public final class NoOpCallback implements h5.b_2 {
    @Override
    public void a() {

    }
}
