// Stand-in for the camera library's CameraErrorReason, which no registry here serves: why a camera
// error is reported. The stand-in device has no camera to open.
package com.a9.cameralibrary;

public enum CameraErrorReason {
    NO_CAMERA
}
