// Stand-in for the app-events SDK's AppEventsLogger, which no registry here serves. Only what
// AppTracker calls: it takes the events and sends nothing.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    /** AppTracker passes no access token (null). */
    public static AppEventsLogger newLogger(Context context, String applicationId, Object accessToken) {
        return new AppEventsLogger();
    }

    public static void activateApp(Context context, String applicationId) {
    }

    public static void deactivateApp(Context context, String applicationId) {
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    }
}
