/*
 * Passed to MobileAds.initialize by TitlePage.onCreate whenever adsStatus differs from the AdsFree
 * string, before the banner ad is requested.
 */
package com.brimenex.www.upscsyllabustracker.CompleteSyllabus.Titles;

public final class TitleAdsListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    /**
     * Callback for MobileAds.initialize. It does nothing.
     */
    @Override
    public final void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {

    }

}
