/*
 * Supplies a mobile ads initialization callback whose body is empty, so the completion status is
 * ignored.
 */
package com.brimenex.www.upscsyllabustracker.upscSyllabus;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
