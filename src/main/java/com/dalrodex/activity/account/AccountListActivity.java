package com.dalrodex.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.adapter.BaseRecyclerAdapter;
import com.dalrodex.adapter.account.AccountListAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.cart.CustomerResponse;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.recycler.DividerItemDecoration;
import com.evvalio.model.CustomerAddress;
import com.evvalio.model.infer.CustomerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A list of the customer's saved entries (addresses or credit cards), loaded from the customer
 * call. The intent action ACTION_PICK opens it in select mode. Subclasses supply the adapter and
 * the response listener, and start their editors with request code 6000; an editor's RESULT_OK
 * reloads the list.
 */
public abstract class AccountListActivity extends SearchEnabledActivity {

    protected static final int REQUEST_CODE_EDIT = 6000;

    protected boolean mIsSelectMode;
    /**
     * The customer's addresses, as the subclass keeps them from the last response.
     */
    protected ArrayList<CustomerAddress> mAddressList;
    protected RecyclerView mListView;
    protected View mEmptyView;

    protected abstract BaseRecyclerAdapter listAdapter();

    /**
     * @param forced true when the list is reloaded after an editor changed it
     */
    protected abstract CustomerInfoListener apiResponseListener(boolean forced);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsSelectMode = Intent.ACTION_PICK.equals(getIntent().getAction());
        getLayoutInflater().inflate(R.layout.customerinfo, mMainLayout);
        mListView = (RecyclerView) findViewById(android.R.id.list);
        mEmptyView = findViewById(android.R.id.empty);
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.addItemDecoration(new DividerItemDecoration(this));
        mListView.setHasFixedSize(true);
        mListView.setAdapter(listAdapter());
        loadList(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.account_list_actions, menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void loadList(final boolean forced) {
        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(CustomerResponse.class, R.string.api_customer, params,
                apiResponseListener(forced),
                new LoginRequiredErrorListener(this) {
                    @Override
                    public void onLoginRequired() {
                        dismissProgress();
                        gotoLoginPage(AccountListActivity.this, getLoginFlag());
                    }

                    @Override
                    public void onSessionRetrieved() {
                        loadList(forced);
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                    }
                });
    }

    /**
     * Where sign-in leads back to: checkout's pick mode to the order review, the account lists to
     * the account screen.
     */
    protected int getLoginFlag() {
        return mIsSelectMode ? 2018 : 2013;
    }

    /**
     * In select mode, marks the primary entry when the list marks none as selected.
     */
    protected void setDefaultIndex(List<? extends CustomerInfo> list) {
        if (!mIsSelectMode) {
            return;
        }
        AccountListAdapter adapter = (AccountListAdapter) listAdapter();
        if (adapter.getSelectedIndex() >= 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isPrimary()) {
                adapter.setSelectedIndex(i);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_EDIT) {
            if (resultCode == Activity.RESULT_OK) {
                loadList(true);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ends a list load: subclasses fill their list and then call this through super. It hides the
     * progress, shows the empty text for an empty list and, after a change, returns RESULT_OK so
     * the caller reloads too. Select mode returns RESULT_OK only with a picked entry.
     */
    public static class CustomerInfoListener implements Response.Listener<CustomerResponse> {
        private final AccountListActivity mActivity;
        private final boolean mForced;

        public CustomerInfoListener(AccountListActivity activity, boolean forced) {
            mActivity = activity;
            mForced = forced;
        }

        @Override
        public void onResponse(CustomerResponse response) {
            mActivity.dismissProgress();
            mActivity.mEmptyView.setVisibility(
                    mActivity.listAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            if (mForced && !mActivity.mIsSelectMode) {
                mActivity.setResult(Activity.RESULT_OK);
            }
        }
    }
}
