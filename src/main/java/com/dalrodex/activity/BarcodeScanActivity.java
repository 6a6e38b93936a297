/*
 * Runs a barcode-only camera scanner on top of the FSE camera activity. The base class calls the
 * overridden hooks for credentials, modules, match servers, screen setup and layout. The result
 * goes back to the caller when a barcode is decoded: the activity finishes with RESULT_OK and the
 * barcode text in "BARCODE_STRING_EXTRA". The toolbar's home button finishes with no result set. A
 * torch toggle appears in the menu only if a probe of the camera finds torch support. The
 * isTorchOn field tracks the torch state that the toggle flips.
 */
package com.dalrodex.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.a9.cameralibrary.CameraErrorReason;
import com.a9.vs.mobile.library.impl.jni.ObjectID;
import com.valrorel.android.engine.library.FSECameraActivity;
import com.valrorel.android.engine.library.FSECredentials;
import com.valrorel.android.engine.library.objectinfo.FlowBarcodeObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowDataMatrixObjectInfo;
import com.valrorel.android.engine.library.objectinfo.FlowLogoMatchObjectInfo;
import com.dalrodex.R;
import com.dalrodex.tracking.AppLogger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BarcodeScanActivity extends FSECameraActivity {

    protected boolean isTorchOn;

    @Override
    protected FSECredentials getCredentials() {
        // The three credential values come from string resources, in user, password and secret
        // order.
        return new FSECredentials(getString(R.string.a9user), getString(R.string.a9pass), getString(R.string.a9secret));
    }

    @Override
    protected Set<FSEModules> getModuleSet() {
        // Only BARCODE is enabled, so data-matrix and logo callbacks below have no module
        // requesting them.
        Set<FSEModules> moduleSet = new HashSet<FSEModules>();
        moduleSet.add(FSEModules.BARCODE);
        return moduleSet;
    }

    @Override
    protected String getTextMatchServer() {
        return null;
    }

    @Override
    protected String getImageMatchServer() {
        return null;
    }

    @Override
    protected boolean isDataCollectionDisabled() {
        return false;
    }

    @Override
    protected void initScreen() {
        // Locks the scanner to portrait and keeps the display on and fullscreen while the camera
        // preview runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initLayout() {
        // Resets the torch flag whenever the layout is built, so the toggle logic starts from
        // "off".
        isTorchOn = false;
        setContentView(R.layout.barcode_scanner);
        ActionBar ab = getActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayUseLogoEnabled(false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // hasTorch opens and releases the camera each time the menu is created, and the toggle
        // menu is inflated only when it returns true.
        if (hasTorch()) {
            getMenuInflater().inflate(R.menu.barcode_actions, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_light_toggle) {
            if (isTorchOn) {
                handleTorchOff();
            } else {
                handleTorchOn();
            }
            // The flag flips after the handler runs, so a first tap with isTorchOn false calls
            // handleTorchOn and leaves isTorchOn true.
            isTorchOn = !isTorchOn;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void handleEngineError() {
    }

    @Override
    protected void handleCameraError(CameraErrorReason errorReason, String message) {
    }

    @Override
    public void didReceiveDataMatrixDecodeSuccess(FlowDataMatrixObjectInfo objectInfo) {
    }

    @Override
    public void didReceiveBarcodeDecodeSuccess(FlowBarcodeObjectInfo objectInfo) {
        // The result intent copies only the action of the launching intent, then carries the
        // decoded barcode text for the caller's onActivityResult.
        Intent intent = new Intent(getIntent().getAction());
        intent.putExtra("BARCODE_STRING_EXTRA", objectInfo.getBarcode());

        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    @Override
    public void didProcessFrame(ObjectID resultType, int resultStatus, int versionNumber) {
    }

    @Override
    public void showMessage(String errorMessage) {
    }

    @Override
    public void didReceiveLogoResponse(FlowLogoMatchObjectInfo objectInfo) {
    }

    // Opens the camera briefly to check whether it supports torch mode
    protected boolean hasTorch() {
        boolean hasTorch = false;

        Camera cam = null;
        try {
            // Camera.open throws if the camera is in use or unavailable; that exception is caught
            // below, so the method then returns false.
            cam = Camera.open();
            Parameters params = cam.getParameters();
            List<String> flashModes = params.getSupportedFlashModes();
            // getSupportedFlashModes returns null on devices without flash, and the resulting
            // exception is caught and logged, so hasTorch stays false.
            if (flashModes.contains(Parameters.FLASH_MODE_TORCH)) {
                hasTorch = true;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        } finally {
            if (cam != null) {
                // Releasing in finally frees the camera on both the success and failure paths.
                cam.release();
            }
        }
        return hasTorch;
    }
}
