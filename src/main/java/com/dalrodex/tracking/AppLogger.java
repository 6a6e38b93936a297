/*
 * Static logging helpers: exceptions are passed to d.a and written to logcat as error-level stack
 * traces under a tag, while plain messages go only to d.c; the one-argument forms use TAG.
 */
package com.dalrodex.tracking;

import android.util.Log;

import com.crashlytics.android.d;

public class AppLogger {
    public static final String TAG = "AppLogger";

    public static void logException(Throwable exception) {
        logException(TAG, exception);
    }

    public static void logException(String tag, Throwable exception) {
        d.a(exception);
        Log.e(tag, Log.getStackTraceString(exception));
    }

    public static void log(String logMsg) {
        log(TAG, logMsg);
    }

    public static void log(String tag, String logMsg) {
        d.c(logMsg);
    }

    public static void debug(String tag, String logMsg) {
    }

}
