/*
 * Tracks which way the device is held and reports changes to one listener. An
 * OrientationEventListener turns each raw angle plus the display rotation into a
 * DeviceOrientation. The angle bands depend on the current state, so small wobbles near a boundary
 * do not flip it back and forth. resume and pause switch that listener on and off, and
 * getClockwiseRotation reads the shared current state. As a SensorEventListener, it also appends
 * accelerometer and gyroscope events to lists that callers read and empty with clearSensorData.
 */
package com.valrorel.android.engine.library.sensors;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class FSESensorManager implements SensorEventListener {

    Activity m_activity;
    
    private SensorManager m_sensorManager;
    private Sensor m_sensorAccelerometer;
    private Sensor m_sensorGyroscope;
    private OrientationEventListener m_orientationEventListener;
    
    /**
     * Each list grows by one entry per event until clearSensorData runs, and the getters hand out
     * these same lists rather than copies.
     */
    private ArrayList<SensorEvent> m_gyroData = new ArrayList<SensorEvent>();
    private ArrayList<SensorEvent> m_accelData = new ArrayList<SensorEvent>();

    private static final int m_degreesPast = 30;
    private static final boolean m_useGyroAndAccel = false;
    private static final boolean m_useOrientation = true;
    private static final int m_sensorDelay = SensorManager.SENSOR_DELAY_NORMAL;

    /**
     * Only PORTRAIT, LEFT_LANDSCAPE and RIGHT_LANDSCAPE are ever assigned here, so PORTRAT_FLIPPED
     * and UNKNOWN are never reported.
     */
    DeviceOrientation m_currentOrientation = DeviceOrientation.PORTRAIT;
    OnOrientationChangedListener m_orientationChangedListener;
    /**
     * Starts true and stays true until the first angle other than -1 arrives.
     */
    boolean m_deviceOrientationUnkown = true;


    public interface OnOrientationChangedListener {
        public void onOrientationChanged(DeviceOrientation orientation);
    }

    public FSESensorManager(Activity activity) {

        m_activity = activity;
        m_sensorManager = (SensorManager) m_activity.getSystemService(Context.SENSOR_SERVICE);

        m_orientationEventListener = new OrientationEventListener(m_activity, m_sensorDelay) {
            @Override
            public void onOrientationChanged(int originalOrientation) {

                // -1 means the platform could not determine an angle, for example when the device
                // lies flat. Only the flag is set, and the last orientation is kept.
                if (originalOrientation == -1) {
                    m_deviceOrientationUnkown = true;
                } else {
                    m_deviceOrientationUnkown = false;

                    WindowManager windowManager = (WindowManager)m_activity.getSystemService(Context.WINDOW_SERVICE);
                    int windowRotation = windowManager.getDefaultDisplay().getRotation();
                    // getRotation returns 0 to 3 quarter turns, so this adds 0, 90, 180 or 270
                    // degrees and wraps the result. For example, a raw 300 with rotation 1 gives
                    // 390 % 360 = 30.
                    int correctedOrientation = (originalOrientation + windowRotation * 90) % 360;

                    DeviceOrientation actualOrientation = m_currentOrientation;

                    // based on current orientation, check if we need to change
                    if (m_currentOrientation == DeviceOrientation.PORTRAIT) {
                        // From portrait, angles in (75, 180] give right landscape and (180, 285)
                        // give left landscape. Anything else keeps portrait. For example, 80
                        // switches to right landscape, while 70 stays portrait.
                        if (correctedOrientation > 90-15 && correctedOrientation <= 180) {
                            actualOrientation = DeviceOrientation.RIGHT_LANDSCAPE;
                        } else if (correctedOrientation > 180 && correctedOrientation < 270+15) {
                            actualOrientation = DeviceOrientation.LEFT_LANDSCAPE;
                        }
                    } else if (m_currentOrientation == DeviceOrientation.RIGHT_LANDSCAPE) {
                        // From right landscape, returning to portrait needs more than 315 or less
                        // than 15. Angles from 15 to 225 keep right landscape, and exactly 315
                        // changes nothing.
                        if (correctedOrientation > 315 || correctedOrientation < 15) {
                            actualOrientation = DeviceOrientation.PORTRAIT;
                        } else if (correctedOrientation > 225 && correctedOrientation < 315) {
                            actualOrientation = DeviceOrientation.LEFT_LANDSCAPE;
                        }
                    } else if (m_currentOrientation ==  DeviceOrientation.LEFT_LANDSCAPE) {
                        // From left landscape, portrait takes more than 345 or less than 45.
                        // Exactly 45 keeps left landscape, because both tests are strict.
                        if (correctedOrientation > 345 || correctedOrientation < 45) {
                            actualOrientation = DeviceOrientation.PORTRAIT;
                        } else if (correctedOrientation > 45 && correctedOrientation < 135) {
                            actualOrientation = DeviceOrientation.RIGHT_LANDSCAPE;
                        }
                    }


                    // if we need to change the orientation
                    if (m_currentOrientation != actualOrientation) {
                        m_currentOrientation = actualOrientation;
                        if (m_orientationChangedListener != null) {
                            m_orientationChangedListener.onOrientationChanged(m_currentOrientation);
                        }
                    }
                }
            }
        };
    }

    public void resume() {
        if (m_useOrientation) {
            m_orientationEventListener.enable();
            if (m_orientationChangedListener != null) {
                // Pushes the current state right away, so a listener attached before resume is in
                // step even if the device never moves.
                m_orientationChangedListener.onOrientationChanged(m_currentOrientation);
            }
        }
    }

    public void pause() {
        if (m_useOrientation) {
            m_orientationEventListener.disable();
        }
    }
    
    public void setOnOrientationChangedListener(OnOrientationChangedListener listener) {
        m_orientationChangedListener = listener;
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void onSensorChanged(SensorEvent event){
        // use gyro and accel
        switch(event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                m_accelData.add(event);
                break;
            case Sensor.TYPE_GYROSCOPE:
                m_gyroData.add(event);
                break;
        }
    }

    public boolean isDeviceOrientationUnknown() {
        return m_deviceOrientationUnkown;
    }

    /**
     * Reads the orientation last set by the listener. For example, LEFT_LANDSCAPE yields 270 and
     * PORTRAIT yields 0.
     */
    public int getClockwiseRotation() {
        return m_currentOrientation.m_degreesClockwise;
    }

    public List<SensorEvent> getAccelData() {
        return m_accelData;
    }

    public List<SensorEvent> getGyroData() {
        return m_gyroData;
    }

    public void clearSensorData() {
        m_accelData.clear();
        m_gyroData.clear();
    }
}
