/*
 * A scroll gesture listener that requests the next page when an upward drag reaches the end of the
 * attached adapter view while fewer items are loaded than the total. isLoading blocks further
 * requests until the caller clears it with setLoading(false) or rolls back with setLoadFailed.
 * setAdapterView must be called before the first scroll, and the PagesInfer must be an
 * OrderHistoryActivity or the cast throws.
 */
package com.evvalio.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;

import com.evvalio.activity.cart.OrderHistoryActivity;
import com.evvalio.widget.infer.PagesInfer;

public class GridViewGestureListener implements GestureDetector.OnGestureListener {
	
	/**
	 * Starts at 0, so the first request asks for page 1.
	 */
	private int pageIndex;
	private AdapterView adapterView;
	private boolean isLoading;
	private PagesInfer pagesInfer;
	
	public GridViewGestureListener(PagesInfer pagesInfer) {
		super();
		this.pagesInfer = pagesInfer;
		isLoading = false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// GestureDetector gives previous minus current Y, so a positive value means the finger
		// moved up toward later items.
		if (distanceY > 0) {// 向上滚动
			if (!isLoading) {
				int lastVisiblePositon = adapterView.getLastVisiblePosition();
				int size = adapterView.getCount();
				int total = pagesInfer.getTotalCount();
				// The increment only changes the local copy. Example: 20 of 50 items loaded and
				// last visible index 19 gives 20 == 20, so a page is requested; at index 18
				// nothing happens.
				if (size < total && ++lastVisiblePositon == size) {
					try {
						OrderHistoryActivity activity = (OrderHistoryActivity) pagesInfer;
						activity.setInProgress();
					} catch (ClassCastException e) {
						throw new ClassCastException(
								"This activity must implement PagesInfer");
					}
					pageIndex++;
					isLoading = true;
					pagesInfer.turnPageByFlagAndIndex(pageIndex);
				}
			}
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
	
	/**
	 * 判断当前时候在执行分页动作
	 */
	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	/**
	 * The asked-for page did not arrive, so the next scroll asks for the same page again.
	 */
	public void setLoadFailed() {
		pageIndex--;
		isLoading = false;
	}

	public void setAdapterView(AdapterView adapterView) {
		this.adapterView = adapterView;
	}

}
