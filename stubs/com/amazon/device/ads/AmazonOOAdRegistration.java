// Stand-in for the mobile-ads SDK's AmazonOOAdRegistration (the first commit lacks it): takes the
// registration and the app events that AmazonAdUtil and AppTracker send, and sends nothing.
package com.amazon.device.ads;

import android.content.Context;

public final class AmazonOOAdRegistration {
    private AmazonOOAdRegistration() {
    }

    public static void enableLogging(boolean enable) {
    }

    public static void setAppName(String appName) {
    }

    public static void setAppKey(String appKey) {
    }

    public static void registerApp(Context context) {
    }

    public static void registerEvent(Context context, AmazonOOAppEvent event) {
    }

    /** What AmazonOOAdRegistrationListener receives; no registration ever completes here. */
    public static class AmazonOOAdRegistrationInfo {
    }
}
