package com.dalrodex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

/**
 * Abstract object holder adapter for a recycler view.
 *
 * @param <C> Model we are using to populate the item view.
 */
public abstract class BaseRecyclerAdapter<C, E extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<E> {

    /**
     * List object holder.
     */
    public List<? extends C> mList;

    /**
     * View inflater.
     */
    public final LayoutInflater mInflater;

    /**
     * Calling context.
     */
    public final Context mContext;

    /**
     * Default Constructor.
     *
     * @param context calling context.
     */
    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Use this interface to set the list of object on this view.
     *
     * @param list list of objects.
     */
    public void setList(List<? extends C> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Interface to define actions on a row click event.
     */
    public interface RecyclerClickListener {

        /**
        * Click event listener.
        *
        * @param position position of the clicked element.
        */
        void onClick(int position);

    }
}
