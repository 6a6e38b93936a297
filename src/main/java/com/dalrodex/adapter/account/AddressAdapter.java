/*
 * Binds address rows: select mode shows only the name, edit mode shows text formatted by
 * AccountListFormat, and the second line shows the full address string.
 */
package com.dalrodex.adapter.account;

import android.content.Context;

import com.dalrodex.text.AccountListFormat;
import com.evvalio.model.CustomerAddress;

/**
 * Address adapter.
 */
public class AddressAdapter extends AccountListAdapter<CustomerAddress> {
    public AddressAdapter(Context context, boolean isSelectMode) {
        super(context, isSelectMode);
    }

    @Override
    public void onBindViewHolder(AccountItemViewHolder holder, int position) {
        // The base class sets the radio check state first, in select mode only.
        super.onBindViewHolder(holder, position);

        CustomerAddress addr = mList.get(position);
        CharSequence nameText = mIsSelectMode ? addr.getName()
                : AccountListFormat.getDefaultRowText(addr, mContext.getResources());
        holder.nameTxt.setText(nameText);
        holder.addressText.setText(addr.getAddressString());
    }
}
