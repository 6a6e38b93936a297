// Stand-in for the camera library's CameraBgHelper, which no registry here serves. The stand-in device
// has no back camera: resume opens none and reports a camera error to the listener; no frame comes.
package com.a9.cameralibrary;

import android.app.Activity;
import android.widget.FrameLayout;

public class CameraBgHelper {
    private final CameraFrameListener mListener;

    public <T extends CameraFrameListener & NewCameraPreview> CameraBgHelper(Activity activity, T listener,
            FrameLayout cameraLayout) {
        mListener = listener;
    }

    public void pause() {
    }

    public void resume(int minImageHeight, int maxImageHeight, int screenWidth, int screenHeight) {
        mListener.cameraError(CameraErrorReason.NO_CAMERA, "This device has no back-facing camera");
    }
}
