/*
 * Shows the logo layout without a title bar, loads the home screen class named by the home_page
 * string resource, and passes it with this activity to DalrodexApplication.setEnvironment.
 */
package com.dalrodex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.dalrodex.R;
import com.dalrodex.app.DalrodexApplication;
import com.dalrodex.tracking.AppLogger;

/**
 * Splash screen that hands the home screen class to DalrodexApplication.setEnvironment.
 */
public class LogoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.logo);
        Class<?> clazz = null;
        try {
            clazz = Class.forName(getString(R.string.home_page));
        } catch (Exception e) {
            AppLogger.logException(e);
            // If the class can't be loaded, the error is logged and this splash class is passed
            // instead.
            clazz = this.getClass();
        }
        DalrodexApplication.setEnvironment(this, clazz);
    }
}
