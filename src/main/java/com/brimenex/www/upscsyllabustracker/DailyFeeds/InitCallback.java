/*
 * Receives the Mobile Ads SDK initialization result and discards it, so initialization finishes
 * with no further action in this app.
 */
package com.brimenex.www.upscsyllabustracker.DailyFeeds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCallback implements OnInitializationCompleteListener {

    public InitCallback() { }

    @Override public final void onInitializationComplete(InitializationStatus status) {}
}
