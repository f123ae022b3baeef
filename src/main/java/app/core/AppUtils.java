package app.core;

import androidx.lifecycle.f0_2;

import c5.d_2;

import com.google.android.gms.ads.AdView;
import com.google.firebase.firestore.FirestoreRegistrar;

import ff.h_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;

import lb.e_2;

import q9.f_2;
import q9.w;

/**
 * Groups small unrelated static helpers with the two interface callbacks implemented here.
 */
public final class AppUtils implements f_2, td.b_2 {
    @Override
    public Object b(w container) {
        return FirestoreRegistrar.a(container);
    }
    
    public static String concatWithIndex(String string, int index) {
        return string + index;
    }
    
    public static void loadAd(d_2.a_2 builder, AdView adView) {
        adView.a(new d_2(builder));
    }
    
    /**
     * Type 0 throws a NullPointerException via throw null. Type 1 maps to "integrity_detect", 2 to
     * "app_event_pred", and any other value to "Unknown".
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
     * Uses the same numbering as integrityName, but unmatched values return null instead of
     * "Unknown", so callers must handle null.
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
     * Example: m1=3, l=4, k=5 gives 2*(12+5)=34. Overflow wraps silently under long arithmetic.
     */
    public static long mixLongs(long m1, long l, long k) {
        return 2 * (m1 * l + k);
    }

    /**
     * Any failure while building the single-factory list is rethrown as ServiceConfigurationError,
     * keeping the cause.
     */
    public static Iterator dispatcherIterator() {
        try {
            return Arrays.asList(new h_2[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable throwable) {
            throw new ServiceConfigurationError(throwable.getMessage(), throwable);
        }
    }
    
    @Override
    public void accept(Object object){
            // The cast throws ClassCastException for any argument that is not an e_2.
            e_2 snapshot = (e_2) object;
            f0_2.h("Fetched from cache");
    }
    
    /**
     * Matching is exact and case-sensitive: "MANUAL" gives 1, "INFERENCE" gives 2. Anything else
     * throws, and so does null.
     */
    public static int parseMappingMethod(final String s) {
        if (s == null) throw new NullPointerException("Name is null");
        if (s.equals("MANUAL"))
            return 1;
        if (s.equals("INFERENCE")) return 2;
        throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod." + s);
    }
}
