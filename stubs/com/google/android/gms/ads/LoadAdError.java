// Stand-in for Google Mobile Ads (com.google.android.gms.ads.LoadAdError): why a banner did not load.
package com.google.android.gms.ads;

public final class LoadAdError {
}
