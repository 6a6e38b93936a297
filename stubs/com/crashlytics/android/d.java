// Stand-in for the crash-reporting SDK's entry class, which no registry here serves. It has only the
// members that DalrodexApplication and AppLogger call; it takes the calls and keeps no report.
package com.crashlytics.android;

import android.content.Context;

public final class d {
    private d() {
    }

    /** Start-up: nothing to set up. */
    public static void a(Context context) {
    }

    /** An exception to report: dropped. */
    public static void a(Throwable throwable) {
    }

    /** A log line for the next report: dropped. */
    public static void c(String message) {
    }
}
