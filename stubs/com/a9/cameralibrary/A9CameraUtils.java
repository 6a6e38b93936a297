// Stand-in for the camera library's A9CameraUtils, which no registry here serves. The stand-in device
// has no back camera.
package com.a9.cameralibrary;

public final class A9CameraUtils {
    private A9CameraUtils() {
    }

    public static boolean hasBackFacingCamera() {
        return false;
    }
}
