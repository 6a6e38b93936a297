package com.dalrodex.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Forgiving ViewPager implementation which does not intercept the touch event
 * when the standard interception throws an IllegalArgumentException.
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// If the superclass throws IllegalArgumentException the exception is logged and false is
		// returned, so the event is not intercepted and stays with the children.
		boolean isIntercepted = false;
		try {
			isIntercepted = super.onInterceptTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return isIntercepted;
	}
}
