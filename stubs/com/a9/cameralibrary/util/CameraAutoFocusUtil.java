// Stand-in for the camera library's CameraAutoFocusUtil, which no registry here serves. The stand-in
// device has no camera, so none focuses.
package com.a9.cameralibrary.util;

import android.content.Context;

public final class CameraAutoFocusUtil {
    private CameraAutoFocusUtil() {
    }

    public static boolean isAutoFocusSupported(Context context) {
        return false;
    }
}
