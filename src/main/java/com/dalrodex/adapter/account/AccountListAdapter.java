/*
 * Shows customer entries in a RecyclerView in one of two modes. In edit mode, row taps go to the
 * hosting context's click listener. In select mode, each row also carries a radio button and the
 * adapter tracks one selected position. mSelectedIndex drives the checked state on each bind. Weak
 * references to every radio button created let a new selection uncheck them all before the tapped
 * row checks its own. setList reseeds the selection from the first item that reports itself
 * selected, and subclasses fill the two text views.
 */
package com.dalrodex.adapter.account;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseRecyclerAdapter;
import com.evvalio.model.infer.CustomerInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for account credit card list and address list.
 *
 * @param <C> subclass of {@link CustomerInfo} class.
 */
public abstract class AccountListAdapter<C extends CustomerInfo>
        extends BaseRecyclerAdapter<C, AccountListAdapter.AccountItemViewHolder> {
    /**
     * The host context, cast to the click interface; every holder reports its adapter position to
     * it.
     */
    private BaseRecyclerAdapter.RecyclerClickListener mListener;
    protected boolean mIsSelectMode;
    /**
     * -1 means nothing is selected; it is only meaningful in select mode.
     */
    private int mSelectedIndex;

    /**
     * Radio buttons of every holder created in select mode, held weakly so views dropped by the
     * RecyclerView can still be collected; null in edit mode.
     */
    private ArrayList<WeakReference<RadioButton>> mButtonArray;

    public AccountListAdapter(Context context, boolean isSelectMode) {
        super(context);
        try {
            mListener = (BaseRecyclerAdapter.RecyclerClickListener) mContext;
        } catch (ClassCastException e) {
            // A context that does not implement the listener fails at construction, with a message
            // naming that context.
            throw new ClassCastException(mContext.toString() + " must implement RecyclerClickListener");
        }

        mIsSelectMode = isSelectMode;
        if (mIsSelectMode) {
            mButtonArray = new ArrayList<WeakReference<RadioButton>>();
            mSelectedIndex = -1;
        }
    }

    @Override
    public AccountItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AccountItemViewHolder holder;
        if (mIsSelectMode) {
            holder = new AccountSelectItemViewHolder(
                    mInflater.inflate(R.layout.account_select_item, parent, false), mListener, this);
            // Each new select holder's radio is recorded so a later selection change can uncheck
            // it, even while it is not bound.
            mButtonArray.add(
                    new WeakReference<RadioButton>(((AccountSelectItemViewHolder) holder).radioSelect));
        }
        else {
            holder = new AccountItemViewHolder(
                    mInflater.inflate(R.layout.account_edit_item, parent, false), mListener);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(AccountItemViewHolder holder, int position) {
        // Holders are recycled, so each bind must set the check state from the index. For example,
        // with index 2, a holder reused for row 5 is unchecked again.
        if (mIsSelectMode) {
            ((AccountSelectItemViewHolder) holder).radioSelect.setChecked(mSelectedIndex == position);
        }
    }

    @Override
    public void setList(List<? extends C> list) {
        super.setList(list);
        mSelectedIndex = -1;
        // The first flagged item wins; with flags [false, true, true] the index becomes 1, and
        // with none flagged it stays -1.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                mSelectedIndex = i;
                break;
            }
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        mSelectedIndex = selectedIndex;

        // This unchecks every tracked radio, including the newly selected row's; the select holder
        // checks its own radio after this call.
        for (WeakReference<RadioButton> radioRef : mButtonArray) {
            RadioButton radioButton = radioRef.get();
            if (radioButton != null) {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * Account item view holder, display account info.
     */
    static class AccountItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private BaseRecyclerAdapter.RecyclerClickListener clickListener;
        public TextView nameTxt;
        public TextView addressText;

        public AccountItemViewHolder(View rootView, BaseRecyclerAdapter.RecyclerClickListener listener) {
            super(rootView);
            clickListener = listener;
            nameTxt = (TextView) itemView.findViewById(android.R.id.text1);
            addressText = (TextView) itemView.findViewById(android.R.id.text2);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // While layout is pending or the row is being removed, the position is NO_POSITION and
            // the tap is ignored.
            if (position != RecyclerView.NO_POSITION) {
                clickListener.onClick(position);
            }
        }
    }

    /**
     * Account select view holder.
     */
    static final class AccountSelectItemViewHolder extends AccountItemViewHolder implements View.OnClickListener {
        /**
         * Held weakly, so the holder does not keep the adapter alive.
         */
        private WeakReference<AccountListAdapter> mAdapter;
        public RadioButton radioSelect;

        public AccountSelectItemViewHolder(View rootView, BaseRecyclerAdapter.RecyclerClickListener listener, AccountListAdapter adapter) {
            super(rootView, listener);
            mAdapter = new WeakReference<AccountListAdapter>(adapter);

            radioSelect = (RadioButton) itemView.findViewById(R.id.radio);
            radioSelect.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // The superclass registered this holder on itemView, so tapping the row or the radio
            // runs this method. The listener is notified first, then all radios are cleared, then
            // this one is checked.
            super.onClick(v);
            if (mAdapter.get() != null) {
                // If the position is NO_POSITION (-1), the stored index becomes -1, the same as no
                // selection.
                mAdapter.get().setSelectedIndex(getAdapterPosition());
            }

            radioSelect.setChecked(true);
        }
    }

}
