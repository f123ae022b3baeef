// Stand-in for the Facebook SDK (com.facebook.appevents.AppEventsLogger).
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    /**
     * Logs nothing, unlike the SDK.
     */
    public static void activateApp(Application application, String applicationId) {
    }
}
