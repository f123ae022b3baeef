/*
 * Receives the Mobile Ads initialization callback and ignores the status; HomeSecond passes it to
 * MobileAds.initialize before requesting an ad.
 */
package com.brimenex.www.upscsyllabustracker.PrecumMains;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpInitCallback implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Intentionally empty.
    }
}
