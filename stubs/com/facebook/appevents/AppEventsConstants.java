// Stand-in for the app-events SDK's AppEventsConstants, which no registry here serves: the event and
// parameter names that AppTracker uses, as plain names of this stand-in (the stand-in logger sends
// nothing).
package com.facebook.appevents;

public final class AppEventsConstants {
    public static final String EVENT_NAME_ADDED_TO_CART = "added_to_cart";
    public static final String EVENT_NAME_PURCHASED = "purchased";
    public static final String EVENT_NAME_COMPLETED_REGISTRATION = "completed_registration";
    public static final String EVENT_PARAM_CURRENCY = "currency";
    public static final String EVENT_PARAM_CONTENT_TYPE = "content_type";
    public static final String EVENT_PARAM_CONTENT_ID = "content_id";
    public static final String EVENT_PARAM_NUM_ITEMS = "num_items";

    private AppEventsConstants() {
    }
}
