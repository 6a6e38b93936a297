// Stand-in for the camera library's NewCameraPreview, which no registry here serves: how CameraBgHelper
// asks its activity for a preview.
package com.a9.cameralibrary;

public interface NewCameraPreview {
    A9CameraPreview newCameraPreview();
}
