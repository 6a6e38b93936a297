/*
 * Shows the customer's saved cards and opens CreditCardActivity, either to add a card from the
 * toolbar or to edit the card that was tapped. When customer data arrives, each card is linked to
 * its billing address by ID. The billing and shipping addresses are merged into mAddressList,
 * which the add screen receives as its address choices.
 */
package com.dalrodex.activity.account;

import android.content.Intent;
import android.view.MenuItem;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseRecyclerAdapter;
import com.dalrodex.adapter.BaseRecyclerAdapter.RecyclerClickListener;
import com.dalrodex.adapter.account.CreditCardAdapter;
import com.dalrodex.api.dalrodex.response.cart.CustomerResponse;
import com.evvalio.model.CreditCard;
import com.evvalio.model.CustomerAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class CreditCardListActivity extends AccountListActivity implements
        RecyclerClickListener {

    CreditCardAdapter mAdapter;
    ArrayList<CreditCard> mCreditCardList;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        if (item.getItemId() == R.id.actionbar_add) {
            Intent intent = new Intent(this, CreditCardActivity.class);
            intent.putParcelableArrayListExtra("ARGS_EXTRA",
                    mAddressList);
            // Add and edit share REQUEST_CODE_EDIT. CreditCardActivity tells them apart by the
            // result action: INSERT, EDIT or DELETE.
            startActivityForResult(intent, REQUEST_CODE_EDIT);
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected BaseRecyclerAdapter listAdapter() {
        // Created on the first call and reused afterwards, so setList in onResponse updates the
        // same adapter the list shows.
        if (mAdapter == null) {
            mAdapter = new CreditCardAdapter(this, mIsSelectMode);
        }
        return mAdapter;
    }

    @Override
    protected CustomerInfoListener apiResponseListener(boolean forced) {
        return new CustomerInfoListener(this, forced) {
            @Override
            public void onResponse(CustomerResponse response) {
                mCreditCardList = response.CreditCards;

                // Billing addresses indexed by AddressId. A card whose BillingAddressId has no
                // match ends up with a null billingAddress, and CreditCardActivity refuses to save
                // it until it gets one.
                HashMap<String, CustomerAddress> map = new HashMap<String, CustomerAddress>();

                for (CustomerAddress address : response.BillingAddresses) {
                    map.put(address.AddressId, address);
                }
                for (CreditCard card : mCreditCardList) {
                    card.billingAddress = map.get(card.BillingAddressId);
                }

                // The set drops addresses listed as both billing and shipping, as far as
                // CustomerAddress equality treats them as equal. A HashSet keeps no fixed order,
                // so the list order can differ between loads.
                HashSet<CustomerAddress> addresses = new HashSet<CustomerAddress>();

                addresses.addAll(response.BillingAddresses);
                addresses.addAll(response.ShippingAddresses);
                mAddressList = new ArrayList<CustomerAddress>(addresses);
                mAdapter.setList(mCreditCardList);
                setDefaultIndex(mCreditCardList);
                super.onResponse(response);
            }
        };
    }

    @Override
    public void onClick(int position) {
        // Passing a card puts CreditCardActivity in edit mode. No address list is sent, because
        // edit mode edits the card's own address in a fragment.
        Intent intent = new Intent(this, CreditCardActivity.class);
        intent.putExtra("CREDIT_CARD_EXTRA",
                mCreditCardList.get(position));
        startActivityForResult(intent, REQUEST_CODE_EDIT);
    }
}
