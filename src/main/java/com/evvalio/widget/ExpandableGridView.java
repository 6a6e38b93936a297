/*
 * A vertical scroll view that lays out an expandable-list adapter flat: each group view is
 * followed by a grid of that group's children, all stacked in one LinearLayout. setAdapter builds
 * every view at once, so setNumColumns and setGroupOnClickViewId must be called before it, and the
 * context must be an Activity. Clicks go back out through the standard ExpandableListView listener
 * interfaces, with null parent and view arguments and an id of 0. Touch interception lets mostly
 * horizontal drags reach the children and takes only vertical ones for scrolling.
 */
package com.evvalio.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.tracking.AppLogger;

public class ExpandableGridView extends ScrollView
{
	private Context mContext;
	/**
	 * Read live by every inner GridViewAdapter, so each grid's count and child views always come
	 * from this adapter.
	 */
	BaseExpandableListAdapter mAdapter;
	private int numColumns;
	/**
	 * The scroll view's single direct child, since a ScrollView accepts only one; it holds any
	 * header, then each group view and its grid, in order.
	 */
	private LinearLayout layout;

	/**
	 * Path lengths summed since the last ACTION_DOWN, not net displacement, compared in
	 * onInterceptTouchEvent.
	 */
	private float xDistance;
	private float yDistance;
	private float xLast;
	private float yLast;
	
	ExpandableListView.OnGroupClickListener groupClickListener;
	ExpandableListView.OnChildClickListener childClickListener;
	
	/**
	 * Read only inside setAdapter, so changing it afterwards leaves groups that are already built
	 * unchanged.
	 */
	private int groupOnClickViewId;
	
	public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		mContext=context;
		layout =new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.addView(layout);
	}
	
	public ExpandableGridView(Context context,AttributeSet attrs)
	{
		super(context,attrs);
		
		mContext=context;
		layout =new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.addView(layout);
	}
	
	public ExpandableGridView(Context context)
	{
		super(context);
		
		mContext=context;
		layout =new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.addView(layout);
	}
	
	/**
	 * Carries the group index fixed at build time; groupClickListener is read at click time and
	 * must be set before the first click.
	 */
	class  GroupOnClickListener implements OnClickListener
	{
		public  int groupPosition;
		public void onClick(View arg0) {
			groupClickListener.onGroupClick(null, null, groupPosition, 0);
		}
	}
	
	/**
	 * The position inside a group's grid is used directly as the child index within that group.
	 */
	class ChildItemClickListener implements AdapterView.OnItemClickListener
	{
		public int groupPosition;
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			childClickListener.onChildClick(null, null, groupPosition, position, 0);
		}
	}
	
	
	/**
	 * Views are appended and never cleared, so a second call adds a second copy of every group.
	 * getGroupView gets no convertView or parent and is always told the group is expanded.
	 */
	public void setAdapter(BaseExpandableListAdapter adapter)
	{
		 mAdapter=adapter;
		for(int i=0;i<mAdapter.getGroupCount();i++)
		{
			View view=mAdapter.getGroupView(i, true, null, null);
			
			GroupOnClickListener listener= new GroupOnClickListener();
			listener.groupPosition=i;
			setOnClickListener(view,groupOnClickViewId,listener);
			layout.addView(view);
			
			// This cast requires the context passed to the constructor to be an Activity.
			GridViewAdapter baseAdapter=new GridViewAdapter((Activity) mContext);
			baseAdapter.setGroupPosition(i);
			
			GridView gridView=new GridView(mContext)
			{
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// Measure to full content height so every row shows inside the scroll view.
					super.onMeasure(widthMeasureSpec,
							View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
				}
			};
			ChildItemClickListener childitemlistener=new ChildItemClickListener();
			childitemlistener.groupPosition=i;
			gridView.setOnItemClickListener(childitemlistener);
			gridView.setNumColumns(numColumns);
			gridView.setAdapter(baseAdapter);
			layout.addView(gridView);
		}
	} 

    /**
     * Index 0 puts the header above all groups, whether it is added before or after setAdapter.
     */
    public void addHeadView(View view) {
        layout.addView(view, 0);
    }
	
	/**
	 * Shows one group's children in a GridView by asking mAdapter with the stored group position.
	 */
	class GridViewAdapter extends BaseListAdapter
	{
		private int groupPosition;
		
		public GridViewAdapter(Activity contex) {
			super(contex);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is passed through, so the expandable adapter may reuse a recycled grid
			// cell.
			View view=mAdapter.getChildView(groupPosition, position, true, convertView, parent);
			
			return view;
		}
		
		public void setGroupPosition(int position)
		{
			groupPosition=position;
		}
		
		@Override
		public int getCount() {
			return mAdapter.getChildrenCount(groupPosition);
		}
		
	}
	
	/**
	 * Multi-touch goes straight to ScrollView. For a single pointer, it returns false while summed
	 * horizontal travel exceeds vertical. Example: moves of (10,2) then (5,4) give x=15 and y=6,
	 * so the grid keeps the gesture. Any exception is logged and the event is not intercepted.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		boolean result = false;
		try
		{
		    int pointerCount = ev.getPointerCount();
		    if (pointerCount > 1) {
		        result = super.onInterceptTouchEvent(ev);
		    } else {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Reset on each new gesture so travel from an earlier gesture does not
                        // bias the comparison.
                        xDistance = yDistance = 0f;
                        xLast = ev.getX();
                        yLast = ev.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
    
                        final float curX = ev.getX();
                        final float curY = ev.getY();
    
                        xDistance += Math.abs(curX - xLast);
                        yDistance += Math.abs(curY - yLast);
                        xLast = curX;
                        yLast = curY;
    
                        // mostly horizontal movement is left to the children
                        if (xDistance > yDistance) {
                            return false;
                        }
                }
		        // Reached after DOWN, after a mostly vertical MOVE, and for every other action, so
		        // ScrollView makes the final decision.
		        result = super.onInterceptTouchEvent(ev);
		    }
		}
		catch(Exception ex)
		{
		    AppLogger.logException(ex);
		}
		return result;
		
	}
	
	
	
	/**
	 * Same guard as interception: an exception is logged and the event is reported as not handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean result = false;
		try
		{
		    result = super.onTouchEvent(ev);
		}
		catch( Exception ex)
		{
		    AppLogger.logException(ex);
		}
		return result;
	}

	public void setGroupClickListener(ExpandableListView.OnGroupClickListener listener)
	{
		groupClickListener=listener;
	}

	public void setChildClickListener(ExpandableListView.OnChildClickListener listener)
	{
		childClickListener=listener;
	}

	public void setNumColumns(int columns)
	{
		numColumns=columns;
	}

	// a view id of 0 means the whole group view handles the click
	private void setOnClickListener(View view, int viewId, OnClickListener listener)
	{
		if(viewId==0)
		{
			view.setOnClickListener(listener);
		}
		else
		{
			view.findViewById(viewId).setOnClickListener(listener);
		}
	}

	public void setGroupOnClickViewId(int viewId)
	{
		groupOnClickViewId=viewId;
	}
}
