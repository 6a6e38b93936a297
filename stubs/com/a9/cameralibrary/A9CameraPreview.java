// Stand-in for the camera library's A9CameraPreview, which no registry here serves. The stand-in device
// has no camera: the preview shows nothing and gives no frames; focus and torch do nothing.
package com.a9.cameralibrary;

import android.content.Context;
import android.view.View;

public class A9CameraPreview extends View {
    public A9CameraPreview(Context context, CameraFrameListener listener) {
        super(context);
    }

    public void callFocus() {
    }

    public void torchOn() {
    }

    public void torchOff() {
    }
}
