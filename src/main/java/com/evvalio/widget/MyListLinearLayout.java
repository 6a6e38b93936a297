/*
 * A LinearLayout that shows every item of a BaseListAdapter as a direct child view, with no
 * recycling and no scrolling. setAdapter registers an observer that rebuilds all children whenever
 * the adapter reports a change, after first unregistering the previous adapter's observer. Each
 * child holds its position as its tag, and a click reports that position to the
 * ChildItemClickListener if one is set.
 */
package com.evvalio.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrodex.adapter.BaseListAdapter;

public class MyListLinearLayout extends LinearLayout {

	private MyDataSetObserver mMyDataSetObserver;
	BaseListAdapter<?> mAdapter;
	ChildItemClickListener mChildItemClickListener;
	
	public interface ChildItemClickListener
	{
		public void OnChildItemClick(int position);
	}
	
	public MyListLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MyListLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
	
	

	public MyListLinearLayout(Context context) {
		super(context);
	}

	public void setAdapter(BaseListAdapter<?> adapter)
	{
		// Unregistering stops the old adapter from rebuilding this layout after it has been
		// replaced.
		if(mAdapter!=null && mMyDataSetObserver!=null)
		{
			mAdapter.unregisterDataSetObserver(mMyDataSetObserver);
		}
		mAdapter=adapter;
		
		mMyDataSetObserver=new MyDataSetObserver();
		
		mAdapter.registerDataSetObserver(mMyDataSetObserver);
		
		if(getChildCount()>0)
		{
		    removeAllViews();
		}
		
		for(int i=0;i<mAdapter.getCount();i++)
		{
			// convertView is always null, so the adapter creates a new view for each item.
			View view=mAdapter.getView(i, null, this);
		
			// The tag is read back as an Integer at click time to report the position.
			view.setTag(i);
			
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(null!=mChildItemClickListener)
					{
						mChildItemClickListener.OnChildItemClick((Integer) v.getTag());
					}
				}
			});
		
			addView(view);
			
		}
	}
	
	
	class MyDataSetObserver extends DataSetObserver
	{
		@Override
		public void onChanged() {
			if(getChildCount()>0)
			{
			    removeAllViews();
			}
				
			for(int i=0;i<mAdapter.getCount();i++)
			{
				View view=mAdapter.getView(i, null, MyListLinearLayout.this);
				
				view.setTag(i);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(null!=mChildItemClickListener)
						{
							mChildItemClickListener.OnChildItemClick((Integer) v.getTag());
						}
					}
				});
				addView(view);
			}
			
			invalidate();
			super.onChanged();
		}
	}
	
	public void setOnChildItemClickListener(ChildItemClickListener listener)
	{
		mChildItemClickListener=listener;
	}
	
}
