// Stand-in for the mobile-ads SDK's AmazonOOAppEvent (the first commit lacks it): the app events that
// AppTracker hands to the stand-in AmazonOOAdRegistration, which sends nothing.
package com.amazon.device.ads;

public final class AmazonOOAppEvent {
    public static final String PURCHASE = "purchase";
    public static final String FIRST_LOGIN = "first_login";
    public static final String LOGIN = "login";

    private AmazonOOAppEvent() {
    }

    public static AmazonOOAppEvent createAppEventWithTimestamp(String eventName, long timestamp) {
        return new AmazonOOAppEvent();
    }
}
