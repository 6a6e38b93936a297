package com.valrorel.android.engine.library;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.a9.cameralibrary.A9CameraPreview;
import com.a9.cameralibrary.CameraBgHelper;
import com.a9.cameralibrary.CameraErrorReason;
import com.a9.cameralibrary.CameraFrameListener;
import com.a9.cameralibrary.NewCameraPreview;
import com.valrorel.android.engine.library.errorreporting.ErrorReportingCallback;
import com.valrorel.android.engine.library.errorreporting.FSEErrorReport;
import com.valrorel.android.engine.library.impl.servermatch.threads.LogoImageDownloadThread;
import com.valrorel.android.engine.library.objectinfo.FlowBarcodeObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowImageMatchObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowQrCodeObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowTextCanvasElement;
import com.valrorel.android.engine.library.objectinfo.FlowTextCanvasInfo;
import com.valrorel.android.engine.library.objectinfo.FlowTextObjectInfo;
import com.valrorel.android.engine.library.sensors.DeviceOrientation;
import com.valrorel.android.engine.library.sensors.FSESensorManager;
import com.valrorel.android.engine.models.FlowStateEngineIO;
import com.valrorel.android.engine.models.GLAMLogoImageRequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * FSECameraActivity is a convenience class for apps who would like to
 * use FSE.
 *
 * FSECameraActivity handles setting up, kicking off, and tearing down
 * the View containing the camera preview. It then hands off camera frames to
 * FlowStateEngine for processing. Results from FlowStateEngine arrive in the
 * FlowStateEngineInterface callbacks, such as
 * {@link #didReceiveQRCodeDecodeSuccess(FlowQrCodeObjectInfo)},
 * {@link #didReceiveImageMatchSuccess(FlowImageMatchObjectInfo)}, {@link #didReceiveTextSuccess(FlowTextObjectInfo)},
 * {@link #didReceiveBarcodeDecodeSuccess(FlowBarcodeObjectInfo)} and {@link #didReceiveServerFailure(com.valrorel.android.engine.library.FlowStateEngineInterface.CallbackServerFailure)}.
 * Their implementations in this class are empty; override the ones the app needs.
 *
 * To use this class, first extend it. Then, implement its abstract methods:
 *
 *      {@link #handleEngineError()}
 *      Called if the engine fails to load its native libraries.
 *
 *      {@link #isDataCollectionDisabled()}
 *      Determines whether or not engine will log any data on the server.
 *
 *      {@link #initLayout()}
 *      Sets up the content of the Activity that is built on top of the camera preview.
 *      Clicks on the camera preview layer trigger focus.
 *
 *      {@link #getCredentials()}
 *      Returns a set of credentials.
 *      See FSECredentials for more information.
 *
 *      {@link #getModuleSet()}
 *      Returns the set of FlowStateEngine Modules for the app to use.
 *
 *      {@link #getImageMatchServer()}
 *      Returns the ImageMatch server the engine connects to.
 *
 *      {@link #getTextMatchServer()}
 *      Returns the TextCanvas server the engine connects to.
 *
 *      {@link #handleCameraError(com.a9.cameralibrary.CameraErrorReason, String)}
 *      Called if an error occurs with the camera preview.
 *
 * Methods to consider overriding:
 *
 *    {@link #initScreen()}
 *    Called upon activity creation, and sets the window flags:
 *    - Keeps screen up while app is active.
 *    - Sets the requested orientation from {@link #getScreenOrientation()} (portrait by default)
 *    - Brings app into full screen mode without a title
 *
 *    {@link #getMainLayout()}
 *    The View that the camera preview will be added to. Defaults to the window's decor view.
 *
 *    {@link #handleOrientationChange(DeviceOrientation)}
 *    Called when the device orientation changes while the TEXT module is in use.
 */
public abstract class FSECameraActivity extends Activity implements CameraFrameListener, NewCameraPreview, FlowStateEngineInterface {
    /**
     * Each value is turned into the matching FlowStateEngine.FlowObjectModule in resumeEngine, so
     * a new value also needs a branch there.
     */
    public static enum FSEModules { BARCODE, QRCODE, IMAGEMATCH, TEXT, LOGO };

    /**
     * At exactly this rate shouldProcess lets every frame through. Any other rate turns on
     * throttling.
     */
    private static final float MAX_FPS_ALLOWED = 30f;
    private static final float THROTTLED_FPS = 25f;

    private FSECredentials mCredentials = null;
    private Set<FSEModules> mModules = null;
    /**
     * Static, so it is shared by every instance and the static methods below reach it. It is built
     * in initEngine; onPause only stops it without clearing it, onDestroy clears it.
     */
    private static FlowStateEngine sEngine = null;
    private boolean mIsEnginePaused = false;
    private A9CameraPreview mCameraPreview = null;
    private CameraBgHelper mCameraBgHelper = null;
    private FSESensorManager mSensorManager = null;
    private int mMinHeight = 0;
    private int mMaxHeight = 0;
    private String mPlatformVersionString = null;

    /**
     * Static like sEngine, so a later instance finds it already set and getClientDeviceId skips
     * initDeviceParams.
     */
    private static String mDeviceId = null;
    private String mSessionId = null;

    private float mDeltaFPS = 0f;
    private double mNextTimeAllowed;
    /**
     * Static and shared across instances, while mDeltaFPS belongs to each instance. setMaxFPS
     * keeps the two consistent only for the calling instance.
     */
    private static float mMaxFPS;

    protected abstract FSECredentials getCredentials();

    protected abstract Set<FSEModules> getModuleSet();

    protected abstract String getImageMatchServer();

    protected abstract String getTextMatchServer();

    protected abstract boolean isDataCollectionDisabled();

    protected abstract void handleEngineError();

    protected abstract void handleCameraError(CameraErrorReason reason, String error);

    protected abstract void initLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must come before initLayout. Window.requestFeature in initScreen has to be called
        // before any content is added to the window.
        initScreen();

        initLayout();

        // Both must be non-null. initEngine reads the credentials and resumeEngine calls contains
        // on the module set without checking.
        mCredentials = getCredentials();
        mModules = getModuleSet();
        mSensorManager = new FSESensorManager(this);
        initFPS();
        // This runs after initLayout. The camera layer is inserted at index 0 of the main layout,
        // beneath the views initLayout added.
        initCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initSensorManager();
        // If the native libraries failed to load, sEngine is still null, so every resume tries to
        // create the engine again.
        initEngine();
        resumeEngine();
        // Without loaded libraries no camera frames are requested, so didReceiveFrame never runs.
        if(sEngine != null && sEngine.didLibrariesLoad()) {
            resumeCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.pause();
        }
        pauseCamera();

        if(shouldAutomaticallySendFSEMetrics()) {
            sendEngineMetrics();
        }

        // The shared engine is stopped but kept. The next onResume reuses it, adds the modules
        // again and starts it.
        clearEngine();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Metrics are also sent in onPause, so a pause followed by a stop sends twice.
        if(shouldAutomaticallySendFSEMetrics()) {
            sendEngineMetrics();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared engine holds this activity as its context and listener, so it goes with it;
        // the next activity's onResume creates its own.
        sEngine = null;
    }

    /** Private init methods */
    private void initEngine() {
        // Credentials, servers and flags are read only here, when the shared engine is first
        // created. Later changes do not reach an existing engine.
        if (sEngine == null) {
            try {
                FlowStateEngineIO engineIO = new FlowStateEngineIO();

                engineIO.setSecret(mCredentials.getSecret());
                engineIO.setApplication(mCredentials.getApplicationKey());

                // This may run initDeviceParams, which also fills the session ID and version
                // string used just below.
                mDeviceId = getClientDeviceId();

                engineIO.setClientDeviceID(mDeviceId);
                engineIO.setClientVersion(getClientVersionString());
                engineIO.setClientSessionID(getSessionId());

                engineIO.setImgServer(getImageMatchServer());
                engineIO.setTextServer(getTextMatchServer());
                engineIO.setErrorReportingServer(getErrorReportingServer());
                engineIO.setDataCollectionDisabled(isDataCollectionDisabled());

                engineIO.setPrintToScreen(printLog());
                engineIO.setUseLogFile(useLogFile());

                engineIO.setUsername(mCredentials.getUser());

                sEngine = new FlowStateEngine(this, this, engineIO);
            } catch (UnsatisfiedLinkError error) {
                // sEngine stays null, so the engine-dependent calls that check for null do nothing
                // until a later onResume succeeds.
                handleEngineError();
            }
        }
    }

    private void resumeEngine() {
        if(sEngine != null) {
            if (mModules.contains(FSEModules.BARCODE)) {
                sEngine.addFlowObjectModule(FlowStateEngine.FlowObjectModule.BARCODE);
            }
            if (mModules.contains(FSEModules.QRCODE)) {
                sEngine.addFlowObjectModule(FlowStateEngine.FlowObjectModule.QRCODE);
            }
            if (mModules.contains(FSEModules.IMAGEMATCH)) {
                sEngine.addFlowObjectModule(FlowStateEngine.FlowObjectModule.IMAGEMATCH);
            }
            if (mModules.contains(FSEModules.TEXT)) {
                sEngine.addFlowObjectModule(FlowStateEngine.FlowObjectModule.TEXT);
            }
            if (mModules.contains(FSEModules.LOGO)) {
                sEngine.addFlowObjectModule(FlowStateEngine.FlowObjectModule.LOGO);
            }

            sEngine.start(this);
            mIsEnginePaused = false;
            // Zero restarts the frame throttle from the next frame received.
            mNextTimeAllowed = 0;
        }
    }


    private void clearEngine() {
        if (sEngine != null) {
            sEngine.stop();
            mIsEnginePaused = true;
        }
    }

    private int getMinImageHeightFromEngine() {
        if(sEngine != null) {
            return sEngine.getMinImageHeight();
        }
        return 0;
    }

    private int getMaxImageHeightFromEngine() {
        if(sEngine != null) {
            return sEngine.getMaxImageHeight();
        }
        return 0;
    }

    private void initDeviceParams() {
        // getPreferences is private to this activity class, so the stored ID is kept per activity
        // class.
        SharedPreferences sharedPrefs = getPreferences(MODE_PRIVATE);
        mDeviceId = sharedPrefs.getString("DEVICE_ID", null);
        if (mDeviceId == null) {
            mDeviceId = UUID.randomUUID().toString();
            SharedPreferences.Editor ed = sharedPrefs.edit();
            ed.putString("DEVICE_ID", mDeviceId);
            // commit writes synchronously, so the ID is stored before this method returns.
            ed.commit();
        }
        // Every call creates a fresh session ID, including calls made from getClientDeviceId or
        // getClientVersionString.
        mSessionId = UUID.randomUUID().toString();

        try {
            mPlatformVersionString = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // this shouldn't happen
            mPlatformVersionString = "1.0";
        }
    }

    /** Public/ Protected util methods */
    public static final File getLogFile() {
        return sEngine != null ? sEngine.getLogFile() : null;
    }

    public static final FlowStateEngineMetrics getEngineMetrics() {
        return sEngine != null ? sEngine.getAndClearMetrics(true) : null;
    }

    public static final void sendEngineMetrics() {
        if(sEngine != null) {
            sEngine.sendFSEMetrics();
        }
    }

    protected void pauseEngine() {
        mIsEnginePaused = true;

        if (sEngine != null) {
            sEngine.pause();
        }
    }

    protected void unpauseEngine() {
        if (sEngine != null) {
            sEngine.resume();
        }
        mIsEnginePaused = false;
        mNextTimeAllowed = 0;
    }

    protected void pauseCamera() {
        if(mCameraBgHelper != null) {
            mCameraBgHelper.pause();
        }
    }

    protected void resumeCamera() {
        if(mCameraBgHelper != null) {
            // The heights are fetched once and then cached. While the engine is null they stay 0
            // and are fetched again on the next resume.
            if(mMinHeight == 0 || mMaxHeight == 0) {
                mMinHeight = getMinImageHeightFromEngine();
                mMaxHeight = getMaxImageHeightFromEngine();
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            mCameraBgHelper.resume(mMinHeight, mMaxHeight, metrics.widthPixels, metrics.heightPixels);
        }
    }

    protected boolean isEnginePaused() {
        return mIsEnginePaused;
    }

    protected boolean isDeviceOrientationUnknown() {
        return mSensorManager.isDeviceOrientationUnknown();
    }

    /**
     * Callback for device orientation change.
     *
     * Called by the sensor manager's listener, which is only registered
     * when the TEXT module is in use.
     */
    protected void handleOrientationChange(DeviceOrientation orientation) {

    }

    protected void handleClickOnCameraPreview() {
        if(mCameraPreview != null) {
            mCameraPreview.callFocus();
        }
    }

    protected final void triggerFocus() {
        if(mCameraPreview != null) {
            mCameraPreview.callFocus();
        }
    }

    protected boolean supportsFlash() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public void handleTorchOn() {
        // Turning the torch on also requires a flash feature. Turning it off does not check for
        // one.
        if(mCameraPreview != null) {
            if(supportsFlash()) {
                mCameraPreview.torchOn();
            }
        }
    }

    public void handleTorchOff() {
        if(mCameraPreview != null) {
            mCameraPreview.torchOff();
        }
    }

    protected final A9CameraPreview getCameraPreview() {
        return mCameraPreview;
    }

    protected final void setCameraPreview(A9CameraPreview cameraPreview) {
        mCameraPreview = cameraPreview;
    }

    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    protected ViewGroup getMainLayout() {
        return (ViewGroup) getWindow().getDecorView();
    }

    protected String getErrorReportingServer() {
        return "http://reports.example/errorreport";
    }

    protected boolean shouldAutomaticallySendFSEMetrics() {
        return true;
    }

    /**
     * Returns a UUID that is stored in the activity's preferences, so it stays
     * the same between app runs on a device.
     */
    protected String getClientDeviceId() {
        // A null ID triggers initDeviceParams, which also replaces the session ID.
        if (mDeviceId == null) {
            initDeviceParams();
        }

        return mDeviceId;
    }

    protected String getSessionId() {
        if(mSessionId == null) {
            initDeviceParams();
        }

        return mSessionId;
    }

    /**
     * Returns the device id once it has been initialized, or null before that.
     */
    public static String getInitializedDeviceId() {
        return mDeviceId;
    }

    /**
     * Returns the hosting app's version name
     */
    protected String getClientVersionString() {
        // Filling a missing version string also creates a new session ID.
        if (mPlatformVersionString == null) {
            initDeviceParams();
        }
        return mPlatformVersionString;
    }

    protected static FSEErrorReport.DecodeFrame getFramebyUniqueId(String frame, boolean isTextFrame) {
        if (sEngine != null) {
            return sEngine.getDecodeFrame(frame, isTextFrame);
        } else {
            return null;
        }
    }

    protected static boolean sendErrorReport(FSEErrorReport errorReport, ErrorReportingCallback callback) {
        if (sEngine != null) {
            return sEngine.sendErrorReport(errorReport, callback);
        } else {
            return false;
        }
    }

    public void getLogoImage(String server, String appId, int maxImageDimension, final LogoImageDownloadThread.LogoImageDownloadCallback callback) {
        // Forward the response to the client callback on the main thread
        LogoImageDownloadThread.LogoImageDownloadCallback callbackForClient = new LogoImageDownloadThread.LogoImageDownloadCallback() {
            @Override
            public void didGetLogoImageResponse(final byte[] bytes, final double requestSpeed) {
                // The download callback can come from another thread. Posting to the main looper
                // lets the client touch views, and a null client callback is ignored.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.didGetLogoImageResponse(bytes, requestSpeed);
                        }
                    }
                });
            }

        };
        // Without an engine the request is skipped.
        if (sEngine != null) {
            sEngine.getLogoImage(new GLAMLogoImageRequestParams(server, appId, maxImageDimension), callbackForClient);
        }
    }

    protected boolean printLog() {
        return false;
    }

    protected boolean useLogFile() {
        return false;
    }

    protected final void setMaxFPS(float maxFPS) {
        mMaxFPS = maxFPS;
        // For example, 25 fps gives a step of 0.04 and 30 fps gives about 0.033. A rate of 0 gives
        // an infinite step, so no frame after the first would pass.
        mDeltaFPS = 1 / mMaxFPS;
    }

    /**
     * Returns true for every frame at MAX_FPS_ALLOWED. Otherwise it spaces frames by mDeltaFPS in
     * the units of the timestamp.
     */
    protected boolean shouldProcess(double timestamp) {
        boolean shouldProcess = true;
        if (mMaxFPS != MAX_FPS_ALLOWED) {
            if (mNextTimeAllowed == 0) {
                // The first frame after a reset always passes and sets the next deadline one step
                // ahead.
                mNextTimeAllowed = timestamp + mDeltaFPS;
            } else if (timestamp > mNextTimeAllowed) {
                // The deadline moves forward by one step, or to one step past the timestamp when
                // it has fallen behind. With a step of 0.04 and a deadline of 10.04, a frame at
                // 10.06 moves it to 10.08, and a frame at 10.2 moves it to 10.24.
                mNextTimeAllowed += mDeltaFPS;
                if (mNextTimeAllowed < timestamp) {
                    mNextTimeAllowed = timestamp + mDeltaFPS;
                }
            } else {
                shouldProcess = false;
            }
        }

        return shouldProcess;
    }

    protected void initFPS() {
        float maxFPS = MAX_FPS_ALLOWED;
        // Single-core devices are limited to 25 fps. All others run at 30, which skips throttling.
        if (Runtime.getRuntime().availableProcessors() == 1) {
            maxFPS = THROTTLED_FPS;
        }

        setMaxFPS(maxFPS);
    }

    protected void initScreen() {
        setRequestedOrientation(getScreenOrientation());

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // keep screen up while this app is active
        // get into full screen mode
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The window may extend past the screen bounds, so the camera layer can cover the whole
        // display.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    protected void initSensorManager() {
        if (mSensorManager != null) {
            if (mModules != null) {
                // Orientation tracking only starts for the TEXT module. Without TEXT the sensor
                // manager is never resumed, and handleOrientationChange is never called.
                if (mModules.contains(FSEModules.TEXT)) {
                    mSensorManager.setOnOrientationChangedListener(new FSESensorManager.OnOrientationChangedListener() {
                        @Override
                        public void onOrientationChanged(DeviceOrientation orientation) {
                            handleOrientationChange(orientation);
                        }
                    });
                    mSensorManager.resume();
                }
            }
        }
    }

    protected void initCamera() {
        ViewGroup viewGroup = getMainLayout();
        FrameLayout cameraLayout = new FrameLayout(this);
        cameraLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Index 0 puts the camera layer behind every other child of the main layout.
        viewGroup.addView(cameraLayout, 0);
        // The helper creates the preview through newCameraPreview on this activity and reports
        // frames and errors back to it.
        mCameraBgHelper = new CameraBgHelper(this, this, cameraLayout);
        cameraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleClickOnCameraPreview();
            }
        });
    }

    /** CameraFrameListener and NewCameraPreview methods*/
    @Override
    public A9CameraPreview newCameraPreview() {
        // The preview is kept so that focus and torch calls can reach it.
        mCameraPreview = new A9CameraPreview(this, this);
        return mCameraPreview;
    }

    @Override
    public void didReceiveFrame(byte[] data, int width, int height, int maxWidth, int maxHeight,
                                int minWidth, int minHeight, int cameraId, int orientation, long timestamp) {
        if (shouldProcess(timestamp)) {
            // Frames that pass the throttle are dropped while the engine is paused or missing.
            if (sEngine != null && !mIsEnginePaused) {
                sEngine.process(data, width, height, maxWidth, maxHeight,
                        minWidth, minHeight, cameraId, orientation, mSensorManager.getClockwiseRotation(), mSensorManager.isDeviceOrientationUnknown(), timestamp);
            }
            /* Clean up sensor data, get the next set of data */
            if (mSensorManager != null) {
                // Sensor data is cleared for every frame that passes the throttle, even when the
                // engine did not process it.
                mSensorManager.clearSensorData();
            }
        }
    }

    @Override
    public void cameraError(CameraErrorReason reason, String description) {
        handleCameraError(reason, description);
    }

    /** Engine callback methods */
    @Override
    public void didReceiveQRCodeDecodeSuccess(FlowQrCodeObjectInfo callback) {
    }

    @Override
    public void didReceiveImageMatchSuccess(FlowImageMatchObjectInfo callback) {
    }

    @Override
    public void didReceiveBarcodeDecodeSuccess(FlowBarcodeObjectInfo callback) {
    }

    @Override
    public void didReceiveTextSuccess(FlowTextObjectInfo callback) {
    }

    @Override
    public void didReceiveFreeText(ArrayList<String> strings, ArrayList<String> types, String serverLabel) {
    }

    @Override
    public void didUpdateTextCanvas(FlowTextCanvasInfo callback) {
    }

    @Override
    public void didTrackTextCanvas(FlowTextCanvasInfo callback) {
    }

    @Override
    public void didUpdateActiveTextCanvasScaled(int canvasId, String canvasTrackingId, List<FlowTextCanvasElement> canvasPoints, List<PointF> scaledPoints, List<PointF> scaledHomographyPoints) {
    }

    @Override
    public void didTrackScreenBoundsScaled(int canvasId, String canvasTrackingId, List<PointF> scaledPoints) {
    }

    @Override
    public void didStopTrackingTextCanvas(FlowTextCanvasInfo callback) {
    }

	@Override
    public void didDecodeTextCanvas(FlowTextCanvasInfo callback) {
    }

    @Override
    public void didReceieveBadTextCanvasDecode() {
    }

    @Override
    public void didReceiveTrack(int trackingId, ArrayList<PointF> actualPoints, PointF objectPoint) {
    }

    @Override
    public void didReceiveTrackFail(int trackingId) {
    }

    @Override
    public void didReceiveInterestPoints(ArrayList<PointF> interestPoints) {
	}

    @Override
    public void didReceiveScannerStuck() {
    }

    @Override
    public void didReceieveScannerBoring() {
    }

    @Override
    public void didReceiveServerFailure(CallbackServerFailure callback) {

    }

    /** Little Helper methods */
    protected void enableEventLogging() {
        // This needs the engine to exist.
        sEngine.enableEventLogging();
    }

    protected void saveEventLog(String fileName) {
        try {
            // Any exception here, including a missing engine, is only printed and not rethrown.
            sEngine.saveEventLog(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
