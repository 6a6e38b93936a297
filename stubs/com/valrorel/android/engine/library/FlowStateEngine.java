// Stand-in for the recognition engine's FlowStateEngine (its native core), which no registry here
// serves. Only what FSECameraActivity calls: it loads, takes frames and recognises nothing, so it
// calls no recognition callback; it keeps no frames, metrics or log, and sends no report.
package com.valrorel.android.engine.library;

import android.app.Activity;
import android.content.Context;

import com.valrorel.android.engine.library.errorreporting.ErrorReportingCallback;
import com.valrorel.android.engine.library.errorreporting.FSEErrorReport;
import com.valrorel.android.engine.library.impl.servermatch.threads.LogoImageDownloadThread;
import com.valrorel.android.engine.models.FlowStateEngineIO;
import com.valrorel.android.engine.models.GLAMLogoImageRequestParams;

import java.io.File;

public class FlowStateEngine {
    public enum FlowObjectModule { BARCODE, QRCODE, IMAGEMATCH, TEXT, LOGO }

    public FlowStateEngine(Activity activity, FlowStateEngineInterface engineInterface, FlowStateEngineIO engineIO) {
    }

    public boolean didLibrariesLoad() {
        return true;
    }

    public void addFlowObjectModule(FlowObjectModule module) {
    }

    public void start(Context context) {
    }

    public void stop() {
    }

    public void pause() {
    }

    public void resume() {
    }

    /** Frame heights the engine asks the camera for: none (0), as it recognises nothing. */
    public int getMinImageHeight() {
        return 0;
    }

    public int getMaxImageHeight() {
        return 0;
    }

    public void process(byte[] data, int width, int height, int maxWidth, int maxHeight, int minWidth, int minHeight,
            int cameraId, int orientation, int clockwiseRotation, boolean isDeviceOrientationUnknown, long timestamp) {
    }

    /** No log file is written. */
    public File getLogFile() {
        return null;
    }

    public FlowStateEngineMetrics getAndClearMetrics(boolean clear) {
        return new FlowStateEngineMetrics();
    }

    public void sendFSEMetrics() {
    }

    /** No frame is kept, so none is found. */
    public FSEErrorReport.DecodeFrame getDecodeFrame(String uniqueId, boolean isTextFrame) {
        return null;
    }

    /** Sends nothing: answers that the report was not sent. */
    public boolean sendErrorReport(FSEErrorReport errorReport, ErrorReportingCallback callback) {
        return false;
    }

    /** No logo is downloaded: the callback hears of a failure (no image). */
    public void getLogoImage(GLAMLogoImageRequestParams params, LogoImageDownloadThread.LogoImageDownloadCallback callback) {
        callback.didGetLogoImageResponse(null, 0);
    }

    public void enableEventLogging() {
    }

    public void saveEventLog(String fileName) {
    }
}
