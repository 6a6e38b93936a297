/*
 * Lists the customer's shipping addresses in pick mode, using AccountListActivity's list with its
 * own adapter and response listener. Loading replaces mAddressList with the response's shipping
 * addresses and hands that same list to the adapter, so a tapped position indexes the list shown.
 * A tap posts that address's params and the site to api_check_about_you_for_rc; on success step 2
 * opens, and a recovered session repeats the post for the same address.
 */
package com.evvalio.babyregistry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.account.AccountListActivity;
import com.dalrodex.adapter.BaseRecyclerAdapter;
import com.dalrodex.adapter.BaseRecyclerAdapter.RecyclerClickListener;
import com.dalrodex.adapter.account.AddressAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.cart.CustomerResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.LoginActivity;
import com.evvalio.model.CustomerAddress;
import com.evvalio.util.DialogUtil;

import java.util.HashMap;

/**
 * Step 1 of creating a registry for a customer who has shipping addresses: a tap picks the
 * registry's address among them, and step 2 (AboutBabyActivity) follows. The add item enters a new
 * address in AboutYouActivity instead.
 */
public class AboutYouListActivity extends AccountListActivity implements RecyclerClickListener {

    AddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // baby registry always uses the diapers site; the list always picks
        getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id));
        // The pick action is set, like the site extra, before super.onCreate, so both are on the
        // intent when the base class's onCreate runs.
        getIntent().setAction(Intent.ACTION_PICK);
        super.onCreate(savedInstanceState);
        actionBar.setTitle(R.string.create_baby_registry_1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tracked under select_registry_address, although the title is create_baby_registry_1.
        AppTracker.trackScreen(R.string.select_registry_address);
    }

    @Override
    protected int getLoginFlag() {
        // The same login request code that checkAboutYou passes to gotoLoginPage.
        return LoginActivity.TO_BABY_REGISTRY;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        if (item.getItemId() == R.id.actionbar_add) {
            // The add item opens AboutYouActivity in create mode, which goes on to step 2 itself
            // once the new address is accepted.
            Intent intent = new Intent(this, AboutYouActivity.class);
            intent.putExtra("IS_CHECK_ABOUT_YOU", true);
            startActivity(intent);
            ret = true;
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected BaseRecyclerAdapter listAdapter() {
        if (mAdapter == null) {
            // Built once on the first call; mIsSelectMode is read only then.
            mAdapter = new AddressAdapter(this, mIsSelectMode);
        }
        return mAdapter;
    }

    @Override
    protected CustomerInfoListener apiResponseListener(boolean forced) {
        return new CustomerInfoListener(this, forced) {
            @Override
            public void onResponse(CustomerResponse response) {
                // The list is replaced before super.onResponse, so the adapter and the default
                // index are set from the new addresses first.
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
        if (position >= 0) {
            // Positions index mAddressList, the same list the adapter was given.
            checkAboutYou(mAddressList.get(position));
        }
    }

    /**
     * Sends the picked address as the registry's; step 2 follows on success.
     */
    protected void checkAboutYou(final CustomerAddress address) {
        showProgress();
        HashMap<String, Object> params = ApiParams.Address.getIdParams(address);
        // The site is added to the map that getIdParams returns before it is sent.
        params.put(ApiParams.SITE, SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
                R.string.api_check_about_you_for_rc, params,
                new Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        dismissProgress();
                        // This list stays in the back stack under step 2.
                        if (response.Action == 0) {
                            startActivity(new Intent(AboutYouListActivity.this, AboutBabyActivity.class));
                        } else {
                            DialogUtil.showOneButtonAlert(AboutYouListActivity.this,
                                    TextUtils.isEmpty(response.Message) ? getString(R.string.require_failed)
                                            : response.Message);
                        }
                    }
                }, new LoginRequiredErrorListener(this) {
                    @Override
                    public void onLoginRequired() {
                        dismissProgress();
                        gotoLoginPage(AboutYouListActivity.this, LoginActivity.TO_BABY_REGISTRY);
                    }

                    @Override
                    public void onSessionRetrieved() {
                        // The address is captured as final, so the retry resends the same one.
                        checkAboutYou(address);
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                    }
                });
    }
}
