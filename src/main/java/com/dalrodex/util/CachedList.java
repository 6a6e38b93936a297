/*
 * An ArrayList with a dirty flag that callers raise through setDirty. Only clear() resets the
 * flag; adds and removes leave it unchanged.
 */
package com.dalrodex.util;

import java.util.ArrayList;

public class CachedList<E> extends ArrayList<E> {
	
	private boolean mIsDirty;
	
	public CachedList(){
		super();
		mIsDirty = false;
	}
	
	public void setDirty() {
		mIsDirty = true;
	}
	public boolean isDirty() {
		return mIsDirty;
	}
	
	@Override
	public void clear() {
		super.clear();
		mIsDirty = false;
	}
}
