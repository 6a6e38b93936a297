/*
 * Base list adapter over a string array, filled directly or from a string-array resource, with
 * subclasses building the rows.
 */
package com.evvalio.adapter.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class StringArraysAdapter extends BaseAdapter {
	public String[] arrays;
	public LayoutInflater inflater;
	public Context mContext;
	
	
	public StringArraysAdapter(Context context) {
		super();
		this.mContext = context;
		inflater  = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		// setArrays must run before the list asks for its count, or the null array throws.
		return arrays.length;
	}

	@Override
	public Object getItem(int position) {
		return arrays[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public abstract View getView(int position, View convertView, ViewGroup parent);
	
	public String[] getArrays() {
		return arrays;
	}
	
	public void setArrays(int arrayId) {
		// Replaces any earlier array with the one loaded through the stored context.
		this.arrays = mContext.getResources().getStringArray(arrayId);
	}

	public void setArrays(String[] arrays) {
		this.arrays = arrays;
	}
	
	

}
