/*
 * Keeps every group of an expandable list open. Groups are expanded whenever an adapter is set,
 * and again on each change or invalidation reported through the registered observer. Group-header
 * clicks are consumed, so nothing collapses them.
 */
package com.dalrodex.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.dalrodex.tracking.AppLogger;

/**
 * Expandable list view that keeps all of its groups expanded
 * and ignores clicks on group headers.
 */
public class ExpandedListView extends ExpandableListView {
	private static final OnGroupClickListener blockGroupClicks = new OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
			// Returning true marks the click handled, so the default expand/collapse toggle never
			// runs.
			return true;
		}
	};

	protected final DataSetObserver adapterObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			super.onChanged();
			expandGroups();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
			expandGroups();
		}
	};

	public ExpandedListView(Context context) {
		super(context);
		setAttributes();
	}

	public ExpandedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAttributes();
	}

	public ExpandedListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAttributes();
	}

	protected void expandGroups() {
		for (int idx = 0; idx < getExpandableListAdapter().getGroupCount(); ++idx) {
			expandGroup(idx);
		}
	}

	private void setAttributes() {
		// Removes the expand/collapse indicator drawn beside each group.
		setGroupIndicator(null);
		setOnGroupClickListener(blockGroupClicks);
	}

	@Override
	public void setAdapter(ExpandableListAdapter adapter) {
		// The adapter must be non-null, since equals is called on it. Setting the same adapter
		// again skips re-registration but still expands its groups.
		if (!adapter.equals(getExpandableListAdapter())) {
			ExpandableListAdapter oldAdapter = getExpandableListAdapter();
			if (oldAdapter != null) {
				oldAdapter.unregisterDataSetObserver(adapterObserver);
			}
			super.setAdapter(adapter);
			try {
				adapter.registerDataSetObserver(adapterObserver);
			} catch (IllegalStateException e) {
				AppLogger.logException(e);
			}
		}
		expandGroups();
	}
}
