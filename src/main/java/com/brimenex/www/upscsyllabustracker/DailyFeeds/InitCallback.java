package com.brimenex.www.upscsyllabustracker.DailyFeeds;

import h5.b_2;

/**
 * Init callback with an empty completion handler; nothing waits on it.
 */
public final class InitCallback implements b_2{

    public InitCallback() { }

    @Override public final void a() {}
}
