/*
 * Base pager adapter whose pages subclasses build from a list passed to setList. The object that
 * instantiateItem returns must be the page view itself, because isViewFromObject compares the two
 * by identity.
 */
package com.evvalio.adapter.baseadapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    public Context context;
    protected List<? extends T> mList;

    @Override
    public abstract Object instantiateItem(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public List<? extends T> getList() {
        return mList;
    }

    public void setList(List<? extends T> mList) {
        this.mList = mList;
    }
}
