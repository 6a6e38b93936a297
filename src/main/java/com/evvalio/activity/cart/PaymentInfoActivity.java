/*
 * Lets the user pick a saved credit card, add a new one, or pay through PayPal, and returns the
 * outcome to the calling activity as its result. onCreate sets up the card list and buttons, then
 * customerInfoRequest fetches the customer's cards and addresses, links each card to its billing
 * address and fills the adapter. Tapping a card returns it in the "ARGS_EXTRA" extra. The add and
 * PayPal buttons start child activities, and onActivityResult passes their RESULT_OK on and
 * finishes this screen.
 */
package com.evvalio.activity.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.activity.account.CreditCardActivity;
import com.dalrodex.adapter.BaseRecyclerAdapter.RecyclerClickListener;
import com.dalrodex.adapter.account.CreditCardAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.cart.CustomerResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.recycler.DividerItemDecoration;
import com.evvalio.activity.LoginActivity;
import com.evvalio.model.CreditCard;
import com.evvalio.model.CustomerAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PaymentInfoActivity extends NavigationActivity
		implements RecyclerClickListener {
	/**
	 * These request codes tell the add-card result apart from the PayPal result in
	 * onActivityResult, so their values only need to differ from each other.
	 */
	protected static final int REQUEST_CODE_ADD_CREDIT_CARD = 7101;
	protected static final int REQUEST_CODE_PAYPAL_PAYMENT = 7100;
	private RecyclerView mList;
	ProgressBar mProgress;
	CreditCardAdapter mAdapter;
	/**
	 * Holds the billing and shipping addresses from the last customer response and is handed to
	 * the add-card screen. It stays null until that response arrives.
	 */
	ArrayList<CustomerAddress> mBillingAddressList;
	/**
	 * onClick indexes this list by adapter position, so it must be the same list that was given to
	 * the adapter.
	 */
	ArrayList<CreditCard> mCreditCardList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.payment_info_layout, mMainLayout);
		lockRightDrawer();
		actionBar.setTitle(R.string.payment_info);
		mProgress = (ProgressBar) findViewById(android.R.id.progress);
		mList = (RecyclerView) findViewById(android.R.id.list);
		mList.setLayoutManager(new LinearLayoutManager(this));
		mList.addItemDecoration(new DividerItemDecoration(this));
		mList.setHasFixedSize(true);
		mAdapter = new CreditCardAdapter(this, true);
		mList.setAdapter(mAdapter);
		initButtons();
		// Cards are fetched on every creation, since nothing is restored from savedInstanceState.
		customerInfoRequest();
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppTracker.trackScreen(R.string.choose_credit_card);
	}

	private void initButtons() {
		final Button addButton = (Button) findViewById(R.id.add_button);
		final Button payPalButton = (Button) findViewById(R.id.button);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One listener serves both buttons and tells them apart by comparing the view with
				// the captured button references.
				if (v == addButton) {
					Intent intent = new Intent(getBaseContext(),
							CreditCardActivity.class);
					// If this is tapped before the customer request has finished, the list sent
					// here is still null.
					intent.putParcelableArrayListExtra("ARGS_EXTRA",
							mBillingAddressList);
					startActivityForResult(intent, REQUEST_CODE_ADD_CREDIT_CARD);
				} else if (v == payPalButton) {
					Intent intent = new Intent(getBaseContext(),
							WebViewActivity.class);
					// The "ispaypal" flag makes WebViewActivity ask the server for a checkout URL
					// instead of reading a "url" extra.
					intent.putExtra("ispaypal", true);
					startActivityForResult(intent, REQUEST_CODE_PAYPAL_PAYMENT);
				}
			}
		};
		addButton.setOnClickListener(listener);
		payPalButton.setOnClickListener(listener);
	}

	/** Start the API request to retrieve creditCard */
	public void customerInfoRequest() {
		mProgress.setVisibility(View.VISIBLE);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("site", SiteUtil.getApplicationSiteParam());
		RequestFactory.createAndExecuteSessionApiRequest(
				(CustomerResponse.class),
				R.string.api_customer,
				params,
				new Response.Listener<CustomerResponse>() {
					@Override
					public void onResponse(final CustomerResponse response) {
						mCreditCardList = response.CreditCards;
						// Billing addresses are indexed by AddressId so that each card resolves
						// its BillingAddressId with one lookup. A card with no matching id gets a
						// null billingAddress, and a duplicate AddressId keeps the last address
						// seen.
						HashMap<String, CustomerAddress> addressMap = new HashMap<String, CustomerAddress>();
						for (CustomerAddress customerAddress : response.BillingAddresses) {
							addressMap.put(customerAddress.AddressId,
									customerAddress);
						}

						for (CreditCard creditCard : mCreditCardList) {
							creditCard.billingAddress = addressMap
									.get(creditCard.BillingAddressId);
						}
						// The HashSet drops addresses that appear in both lists, as judged by
						// CustomerAddress equality, and the resulting order follows hashing rather
						// than the response.
						Set<CustomerAddress> addresses = new HashSet<CustomerAddress>(
								response.BillingAddresses);
						addresses.addAll(response.ShippingAddresses);
						mBillingAddressList = new ArrayList<CustomerAddress>(
								addresses);
						mAdapter.setList(mCreditCardList);
						mProgress.setVisibility(View.GONE);
					}
				},
				new LoginRequiredErrorListener(PaymentInfoActivity.this) {
					@Override
					public void onLoginRequired() {
						dismissProgress();
						gotoLoginPage(PaymentInfoActivity.this, LoginActivity.FROM_PAYMENT_FLAG);
					}

					@Override
					public void onSessionRetrieved() {
						// The whole request is repeated once the session has been restored, and
						// each attempt shows the progress bar again.
						customerInfoRequest();
					}

					@Override
					public void onOtherErrorResponse(VolleyError error) {
						// Other errors only hide the progress bar, and the list keeps whatever it
						// showed before.
						mProgress.setVisibility(View.GONE);
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A new card's result intent is passed back unchanged, while a finished PayPal payment
		// returns RESULT_OK with no data. A cancelled child leaves this screen open.
		switch (requestCode) {
		case REQUEST_CODE_ADD_CREDIT_CARD:
			if (resultCode == Activity.RESULT_OK) {
				setResult(RESULT_OK, data);
				finish();
			}
			break;
		case REQUEST_CODE_PAYPAL_PAYMENT:
			if (resultCode == Activity.RESULT_OK) {
				setResult(RESULT_OK);
				finish();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onClick(int position) {
		// The card is taken by the adapter position that was tapped and returned in "ARGS_EXTRA".
		Intent intent = new Intent();
		intent.putExtra("ARGS_EXTRA", mCreditCardList.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}
}
