// Stand-in for the recognition engine's FlowStateEngineInterface, which no registry here serves: the
// callbacks that FSECameraActivity and BarcodeScanActivity implement. The stand-in engine recognises
// nothing, so it calls none of them.
package com.valrorel.android.engine.library;

import android.graphics.PointF;

import com.a9.vs.mobile.library.impl.jni.ObjectID;
import com.valrorel.android.engine.library.objectinfo.FlowBarcodeObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowDataMatrixObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowImageMatchObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowLogoMatchObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowQrCodeObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowTextCanvasElement;
import com.valrorel.android.engine.library.objectinfo.FlowTextCanvasInfo;
import com.valrorel.android.engine.library.objectinfo.FlowTextObjectInfo;

import java.util.ArrayList;
import java.util.List;

public interface FlowStateEngineInterface {
    /** What didReceiveServerFailure would report; the stand-in engine calls no server. */
    final class CallbackServerFailure {
        private CallbackServerFailure() {
        }
    }

    void didReceiveQRCodeDecodeSuccess(FlowQrCodeObjectInfo objectInfo);

    void didReceiveImageMatchSuccess(FlowImageMatchObjectInfo objectInfo);

    void didReceiveBarcodeDecodeSuccess(FlowBarcodeObjectInfo objectInfo);

    void didReceiveDataMatrixDecodeSuccess(FlowDataMatrixObjectInfo objectInfo);

    void didReceiveTextSuccess(FlowTextObjectInfo objectInfo);

    void didReceiveLogoResponse(FlowLogoMatchObjectInfo objectInfo);

    void didReceiveFreeText(ArrayList<String> strings, ArrayList<String> types, String serverLabel);

    void didUpdateTextCanvas(FlowTextCanvasInfo canvasInfo);

    void didTrackTextCanvas(FlowTextCanvasInfo canvasInfo);

    void didUpdateActiveTextCanvasScaled(int canvasId, String canvasTrackingId, List<FlowTextCanvasElement> canvasPoints,
            List<PointF> scaledPoints, List<PointF> scaledHomographyPoints);

    void didTrackScreenBoundsScaled(int canvasId, String canvasTrackingId, List<PointF> scaledPoints);

    void didStopTrackingTextCanvas(FlowTextCanvasInfo canvasInfo);

    void didDecodeTextCanvas(FlowTextCanvasInfo canvasInfo);

    void didReceieveBadTextCanvasDecode();

    void didReceiveTrack(int trackingId, ArrayList<PointF> actualPoints, PointF objectPoint);

    void didReceiveTrackFail(int trackingId);

    void didReceiveInterestPoints(ArrayList<PointF> interestPoints);

    void didReceiveScannerStuck();

    void didReceieveScannerBoring();

    void didReceiveServerFailure(CallbackServerFailure failure);

    void didProcessFrame(ObjectID resultType, int resultStatus, int versionNumber);

    void showMessage(String message);
}
