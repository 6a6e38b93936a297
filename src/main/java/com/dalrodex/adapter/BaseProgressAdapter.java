package com.dalrodex.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrodex.R;

/**
 * Recycler adapter that shows one loading row after its other rows while the next page loads.
 * Subclasses build their own rows and hand every view type they don't know to this class, which
 * then builds the loading row.
 *
 * @param <C> Model we are using to populate the item view.
 */
public abstract class BaseProgressAdapter<C> extends BaseRecyclerAdapter<C, RecyclerView.ViewHolder> {

    /**
     * True while the loading row is shown.
     */
    private boolean mInProgress;

    /**
     * Default Constructor.
     *
     * @param context calling context.
     */
    public BaseProgressAdapter(Context context) {
        super(context);
    }

    /**
     * Shows the loading row as the last row.
     */
    public void startProgress() {
        if (!mInProgress) {
            mInProgress = true;
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Removes the loading row.
     */
    public void stopProgress() {
        if (mInProgress) {
            mInProgress = false;
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * {@inheritDoc} The loading row, if shown, is counted here.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount() + (mInProgress ? 1 : 0);
    }

    /**
     * Builds the loading row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgressViewHolder(mInflater.inflate(R.layout.progress, parent, false));
    }

    /**
     * The loading row shows only its spinner, so nothing is bound to it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Tells a grid how many columns each row takes, the loading row included.
     *
     * @return span size lookup for this adapter's rows.
     */
    public abstract GridLayoutManager.SpanSizeLookup getSpanSizeLookup();

    /**
     * Holder of the loading row.
     */
    static final class ProgressViewHolder extends RecyclerView.ViewHolder {

        ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
