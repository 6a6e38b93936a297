// Stand-in for the app-events SDK's FacebookSdk, which no registry here serves. Only the start-up call
// that AppTracker makes; there is nothing to set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
    }
}
