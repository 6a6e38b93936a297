/*
 * Shows shipping options as radio-button rows and keeps a single selection. isSelected maps each
 * row index to its checked state and is rebuilt, all false, on every setList. Checking a row's
 * radio button records that index through setSelectPositon and refreshes the list, so each bound
 * row re-reads its state.
 */
package com.dalrodex.adapter.cart;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseListAdapter;
import com.dalrodex.api.dalrodex.response.cart.CartResponse;

import java.util.List;

public class ShippingOptionsAdapter extends BaseListAdapter<CartResponse.Cart.ShippingOption> {
    private LayoutInflater mInflater;
    private int selectPosition;
    /**
     * This is null until setList runs, so setList must be called before rows are bound or a
     * selection is made.
     */
    protected SparseBooleanArray isSelected;

    public ShippingOptionsAdapter(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public void setList(List<? extends CartResponse.Cart.ShippingOption> list) {
        super.setList(list);
        initSelected();
    }

    public void initSelected() {
        isSelected = new SparseBooleanArray();
        for (int i = 0; i < mList.size(); i++)
            isSelected.put(i, false);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.shipping_options_item, parent, false);
            holder.radioButton = ((RadioButton) convertView.findViewById(R.id.radio_0));
            holder.shippingMethod = ((TextView) convertView.findViewById(R.id.text_view_3));
            holder.shippingFee = ((TextView) convertView.findViewById(R.id.text_view_4));
            holder.shipTips = ((TextView) convertView.findViewById(R.id.text_view_5));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.radioButton.setTag(position);
        holder.radioButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (Integer.valueOf(position).equals(buttonView.getTag())) {
                    // Only a change to checked acts here. The refresh that follows rebinds the
                    // other visible rows with false, which unchecks them.
                    if (isChecked) {
                        setSelectPositon(position);
                        notifyDataSetChanged();
                    }
                }
            }
        });
        if (Integer.valueOf(position).equals(holder.radioButton.getTag())) {
            holder.radioButton.setChecked(isSelected.get(position));
        }
        // " - " is appended to ShipOption so that it reads as one line with the fee shown next to
        // it.
        holder.shippingMethod.setText(mList.get(position).ShipOption + " - ");
        holder.shippingFee.setText(mList.get(position).ShippingFee);
        holder.shipTips.setText(mList.get(position).ShipTips);

        return convertView;
    }

    static final class ViewHolder {
        public RadioButton radioButton;
        public TextView shippingMethod;
        public TextView shippingFee;
        public TextView shipTips;
    }

    /**
     * Sets exactly one index to true and all others to false. A position outside 0 to size-1
     * leaves every entry false.
     */
    public void setSelectPositon(int position) {
        selectPosition = position;
        for (int i = 0; i < isSelected.size(); i++) {
            if (selectPosition == i) {
                isSelected.put(i, true);
            } else {
                isSelected.put(i, false);
            }
        }
    }

    /**
     * selectPosition starts at 0, so this returns the first option until a selection is made.
     */
    public CartResponse.Cart.ShippingOption getSelectItem() {
        return getItem(selectPosition);
    }

}
