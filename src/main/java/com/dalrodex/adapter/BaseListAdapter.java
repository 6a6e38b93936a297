package com.dalrodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Abstract object holder adapter for a list view: it holds the list and serves its rows, so
 * subclasses only build the row views.
 *
 * @param <T> Model we are using to populate the row view.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * List object holder. Null until a list is set, which shows no rows.
     */
    protected List<? extends T> mList;

    /**
     * View inflater.
     */
    protected LayoutInflater mInflater;

    /**
     * Calling context.
     */
    protected Context mContext;

    /**
     * Default Constructor.
     *
     * @param context calling context.
     */
    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list of objects on this view and refreshes it, so callers need no notify call
     * of their own.
     *
     * @param list list of objects.
     */
    public void setList(List<? extends T> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
