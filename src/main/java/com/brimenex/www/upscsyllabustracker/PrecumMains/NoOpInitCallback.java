package com.brimenex.www.upscsyllabustracker.PrecumMains;

import h5.b_2;

/**
 * Init listener for the ads SDK; completion needs no action here.
 */
public final class NoOpInitCallback implements b_2 {
    @Override
    public void a() {
        // Intentionally empty.
    }
}
