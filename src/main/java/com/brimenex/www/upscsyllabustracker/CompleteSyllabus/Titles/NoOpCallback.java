/*
 * Empty listener for the mobile ads SDK's initialization callback; both methods do nothing and the
 * status is ignored.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpCallback implements OnInitializationCompleteListener {
    public final void call() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}
