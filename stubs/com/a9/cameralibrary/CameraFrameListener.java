// Stand-in for the camera library's CameraFrameListener, which no registry here serves: the callbacks
// that FSECameraActivity implements.
package com.a9.cameralibrary;

public interface CameraFrameListener {
    void didReceiveFrame(byte[] data, int width, int height, int maxWidth, int maxHeight,
            int minWidth, int minHeight, int cameraId, int orientation, long timestamp);

    void cameraError(CameraErrorReason reason, String description);
}
