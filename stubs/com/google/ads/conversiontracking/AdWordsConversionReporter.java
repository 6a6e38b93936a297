// Stand-in for the ad-conversion SDK's conversion reporter, which no registry here serves. Only the
// call that AppTracker makes; it takes the conversion and sends nothing.
package com.google.ads.conversiontracking;

import android.content.Context;

public final class AdWordsConversionReporter {
    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            boolean isRepeatable) {
    }
}
