package com.brimenex.www.upscsyllabustracker.upscSyllabus;

import h5.b_2;

/**
 * A no-op callback for calls that require a listener but whose completion needs no handling.
 */
public final class EmptyInitListener implements b_2{

    @Override
    public final void a() {
    }
}
