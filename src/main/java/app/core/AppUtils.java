/*
 * Static helpers for unrelated jobs: mapping small type codes to names, turning text into codes,
 * combining numbers and loading an ad.
 */
package app.core;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Groups small unrelated static helpers.
 */
public final class AppUtils {

    public static String concatWithIndex(String string, int index) {
        return string + index;
    }
    
    public static void loadAd(AdRequest.Builder builder, AdView adView) {
        adView.loadAd(builder.build());
    }
    
    /**
     * Codes are 1-based: 1 gives "integrity_detect", 2 gives "app_event_pred", any other nonzero
     * value (negatives too) gives "Unknown"; 0 throws NullPointerException through throw null.
     */
    public static final String integrityName(int type) {
        if (type == 0)
            throw null;
        switch (type - 1) {
            case 0: {
                return "integrity_detect";
            }
            case 1: {
                return "app_event_pred";
            }
        }
        return "Unknown";
    }

    /**
     * Same 1-based mapping as integrityName, but an unmatched nonzero code returns null instead of
     * a fallback name.
     */
    public static final String mtmlName(int type) {
        if (type == 0)
            throw null;
        switch (type - 1) {
            case 0: {
                return "MTML_INTEGRITY_DETECT";
            }
            case 1: {
                return "MTML_APP_EVENT_PRED";
            }
        }
        return null;
    }

    /**
     * Example: m1=3, l=4, k=5 gives 2*(12+5)=34; large inputs wrap around silently in long
     * arithmetic.
     */
    public static long mixLongs(long m1, long l, long k) {
        return 2 * (m1 * l + k);
    }

    /**
     * Matching is exact and case-sensitive, so "manual" throws IllegalArgumentException.
     */
    public static int parseMappingMethod(final String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("MANUAL"))
            return 1;
        if (s.equals("INFERENCE")) return 2;
        throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod." + s);
    }
}
