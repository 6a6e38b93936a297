package com.dalrodex.view.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.KeyEvent;

/**
 * Provide a DrawerLayout that does not consume Back key events,
 * so that they can be handled elsewhere.
 */
public class BackEnabledNavigationDrawer extends DrawerLayout {
    public BackEnabledNavigationDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BackEnabledNavigationDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEnabledNavigationDrawer(Context context) {
        super(context);
    }

    /**
     * Leave Back key events unhandled; all other keys get the standard drawer handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning false reports Back as unhandled, so the key press goes on to the Activity.
        return keyCode == KeyEvent.KEYCODE_BACK? false : super.onKeyUp(keyCode, event);
    }

    /**
     * Leave Back key events unhandled; all other keys get the standard drawer handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(keyCode, event);
    }
}
