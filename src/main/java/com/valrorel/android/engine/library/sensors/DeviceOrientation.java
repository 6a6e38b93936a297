package com.valrorel.android.engine.library.sensors;

/**
 *
 * Represents known possible orientations of the device.
 *
 */
public enum DeviceOrientation {
    /**
     * Device in default setting where top is in top
     */
    PORTRAIT(0, 0),
    /**
     * device rotated with top of device towards left
     */
    LEFT_LANDSCAPE(270,90),
    /**
     * device rotated with top of device towards right
     */
    RIGHT_LANDSCAPE(90,270),
    /**
     * device is upsidedown
     */
    PORTRAT_FLIPPED(180, 180),
    /**
     * unknown orientation
     */
    UNKNOWN(0, 0);

    /**
     * For each constant the two values add up to 0 or 360, e.g. LEFT_LANDSCAPE 270 + 90 = 360.
     * UNKNOWN shares PORTRAIT's values, so it applies no rotation.
     */
    public final int m_degreesClockwise;
    public final int m_degreesCounterClockwise;

    private DeviceOrientation(int degreesClockwise, int degreesCounterClockwise) {
        m_degreesClockwise = degreesClockwise;
        m_degreesCounterClockwise = degreesCounterClockwise;
    }

}
