/*
 * Binds credit card rows: select mode shows only the card name, edit mode shows text formatted by
 * AccountListFormat, and the second line shows the card's billing address.
 */
package com.dalrodex.adapter.account;

import android.content.Context;

import com.dalrodex.text.AccountListFormat;
import com.evvalio.model.CreditCard;

/**
 * Credit card adapter.
 */
public class CreditCardAdapter extends AccountListAdapter<CreditCard> {
    public CreditCardAdapter(Context context, boolean isSelectMode) {
        super(context, isSelectMode);
    }

    @Override
    public void onBindViewHolder(AccountItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        CreditCard card = mList.get(position);
        CharSequence nameText = mIsSelectMode ? card.getName()
                : AccountListFormat.getDefaultRowText(card, mContext.getResources());
        holder.nameTxt.setText(nameText);
        // The second text view shows the billing address, not card details.
        holder.addressText.setText(card.billingAddress.getAddressString());
    }
}
