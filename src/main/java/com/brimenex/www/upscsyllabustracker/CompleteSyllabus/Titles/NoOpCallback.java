package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import callback.Callback;

/**
 * Callback that deliberately does nothing when called.
 */
public final class NoOpCallback implements Callback {
    @Override
    public final void call() {
    }

}
