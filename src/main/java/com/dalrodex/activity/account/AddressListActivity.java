package com.dalrodex.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dalrodex.R;
import com.dalrodex.adapter.BaseRecyclerAdapter;
import com.dalrodex.adapter.BaseRecyclerAdapter.RecyclerClickListener;
import com.dalrodex.adapter.account.AddressAdapter;
import com.dalrodex.api.dalrodex.response.cart.CustomerResponse;
import com.dalrodex.tracking.AppTracker;

/**
 * The address book: the customer's shipping addresses. A tap edits an address in AddressActivity;
 * in select mode (ACTION_PICK, from checkout) a tap returns RESULT_OK with the address in
 * ARGS_EXTRA instead.
 */
public class AddressListActivity extends AccountListActivity implements
        RecyclerClickListener {

    AddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.setTitle(mIsSelectMode ? R.string.choose_shipping_address : R.string.address_book);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppTracker.trackScreen(R.string.sn_address_book);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        if (item.getItemId() == R.id.actionbar_add) {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.setAction(Intent.ACTION_INSERT);
            startActivityForResult(intent, REQUEST_CODE_EDIT);
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected BaseRecyclerAdapter listAdapter() {
        if (mAdapter == null) {
            mAdapter = new AddressAdapter(this, mIsSelectMode);
        }
        return mAdapter;
    }

    @Override
    protected CustomerInfoListener apiResponseListener(boolean forced) {
        return new CustomerInfoListener(this, forced) {
            @Override
            public void onResponse(CustomerResponse response) {
                mAddressList = response.ShippingAddresses;
                mAdapter.setList(mAddressList);
                setDefaultIndex(mAddressList);
                super.onResponse(response);
            }
        };
    }

    @Override
    public void onClick(int position) {
        // NO_POSITION (-1) comes while a row is being rebound; nothing is picked then.
        if (position < 0) {
            return;
        }
        if (mIsSelectMode) {
            Intent intent = new Intent();
            intent.putExtra("ARGS_EXTRA", mAddressList.get(position));
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.setAction(Intent.ACTION_EDIT);
            intent.putExtra("ARGS_EXTRA", mAddressList.get(position));
            startActivityForResult(intent, REQUEST_CODE_EDIT);
        }
    }
}
