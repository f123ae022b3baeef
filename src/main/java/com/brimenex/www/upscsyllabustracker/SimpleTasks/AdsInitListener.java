/*
 * Receives the Mobile Ads SDK's initialization-complete callback for the MobileAds.initialize call
 * and ignores the reported status.
 */
package com.brimenex.www.upscsyllabustracker.SimpleTasks;

public final class AdsInitListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {


    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {

    }
}
