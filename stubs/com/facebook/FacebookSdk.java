// Stand-in for the Facebook SDK (com.facebook.FacebookSdk).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    /**
     * Does nothing here, unlike the SDK.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
