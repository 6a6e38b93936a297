/*
 * A ListView that measures to the height of all its rows, so a scrolling parent can hold it
 * without nested list scrolling.
 */
package com.evvalio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 限时抢购的listview，高度随内容全部展开
 */
public class StealsDealsListView extends ListView {

	public StealsDealsListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public StealsDealsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StealsDealsListView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, and with AT_MOST the
		// list reports its whole content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
