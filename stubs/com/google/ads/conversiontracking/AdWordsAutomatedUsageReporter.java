// Stand-in for the ad-conversion SDK's usage reporter, which no registry here serves. Only the call
// that AppTracker makes; it reports nothing.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsAutomatedUsageReporter {
    private AdWordsAutomatedUsageReporter() {
    }

    public static void enableAutomatedUsageReporting(Context context, String conversionId) {
    }
}
