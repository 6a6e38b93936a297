package com.dalrodex.activity.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.fragment.account.EditAddressFragment;
import com.dalrodex.tracking.AppTracker;
import com.evvalio.activity.cart.ReviewOrderActivity;
import com.evvalio.model.CustomerAddress;
import com.evvalio.util.DialogUtil;

/**
 * Adds an address when no ARGS_EXTRA is passed, otherwise edits that address. IS_BILLING_ADDRESS
 * makes it a billing address (names and country). A save returns RESULT_OK with the saved address,
 * which has its AddressId, in ARGS_EXTRA and the action INSERT or EDIT; a delete returns the
 * action DELETE. After a sign-up from the cart (isFromCartPage) the order review follows.
 */
public class AddressActivity extends NavigationActivity implements OnClickListener {

	private EditAddressFragment mAddressInput;
	private CustomerAddress mAddress;
	private boolean mIsNewAddress;
	private boolean mIsBillingAddress;
	private SwitchCompat mSetDefaultBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.customer_address, mMainLayout);

		mIsBillingAddress = getIntent().getBooleanExtra("IS_BILLING_ADDRESS", false);
		mAddress = getIntent().getParcelableExtra("ARGS_EXTRA");
		mIsNewAddress = mAddress == null;
		if (mIsNewAddress) {
			mAddress = new CustomerAddress();
			mAddress.AddressType = mIsBillingAddress ? CustomerAddress.ADDRESS_TYPE_BILLING
					: CustomerAddress.ADDRESS_TYPE_SHIPPING;
		}
		actionBar.setTitle(mIsNewAddress ? R.string.add_address : R.string.edit_address);

		mAddressInput = EditAddressFragment.newInstance(mAddress, mIsBillingAddress);
		getSupportFragmentManager().beginTransaction()
				.add(android.R.id.widget_frame, mAddressInput).commit();

		mSetDefaultBtn = (SwitchCompat) findViewById(R.id.set_default_btn);
		// Only a shipping address that is not the default yet can be made the default.
		if (mIsBillingAddress || mAddress.IsPrimary) {
			mSetDefaultBtn.setVisibility(View.GONE);
		}

		Button deleteBtn = (Button) findViewById(R.id.delete_btn);
		if (!mIsNewAddress && !mIsBillingAddress) {
			deleteBtn.setVisibility(View.VISIBLE);
			deleteBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					DialogUtil.showTwoButtonAlert(AddressActivity.this, R.string.remove_shipping_address,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									deleteAddress();
								}
							}, null);
				}
			});
		}
		findViewById(R.id.add_button).setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppTracker.trackScreen(mIsNewAddress ? R.string.sn_new_address : R.string.sn_edit_address);
	}

	@Override
	public void onClick(View view) {
		dismissKeyBoard();
		// The form copies its values into mAddress only when every field passes.
		if (mAddressInput.isAddressValid()) {
			saveAddress();
		}
	}

	final void saveAddress() {
		showProgress();
		int requestCode = mIsNewAddress ? R.string.api_customer_add_address
				: mIsBillingAddress ? R.string.api_customer_edit_billing_address
						: R.string.api_customer_edit_shipping_address;
		RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, requestCode,
				ApiParams.Address.getParams(mAddress, mIsBillingAddress),
				new Listener<ActionResponse>() {
					@Override
					public void onResponse(ActionResponse response) {
						dismissProgress();
						if (response.Action == ActionResponse.SUCCESS) {
							if (mIsNewAddress) {
								// For a new address the server returns its id in Message.
								mAddress.AddressId = response.Message;
							}
							if (mSetDefaultBtn.getVisibility() == View.VISIBLE && mSetDefaultBtn.isChecked()) {
								setDefaultAddress();
							} else {
								finishWithAddress(mIsNewAddress ? Intent.ACTION_INSERT : Intent.ACTION_EDIT);
							}
						} else {
							DialogUtil.showOneButtonAlert(AddressActivity.this, response.Message);
						}
					}
				}, new AddressErrorListener() {
					@Override
					public void onSessionRetrieved() {
						saveAddress();
					}
				});
	}

	final void setDefaultAddress() {
		showProgress();
		RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
				R.string.api_customer_set_default_address, ApiParams.Address.getIdParams(mAddress),
				new Listener<ActionResponse>() {
					@Override
					public void onResponse(ActionResponse response) {
						dismissProgress();
						if (response.Action == ActionResponse.SUCCESS) {
							mAddress.IsPrimary = true;
							finishWithAddress(mIsNewAddress ? Intent.ACTION_INSERT : Intent.ACTION_EDIT);
						} else {
							DialogUtil.showOneButtonAlert(AddressActivity.this, response.Message);
						}
					}
				}, new AddressErrorListener() {
					@Override
					public void onSessionRetrieved() {
						setDefaultAddress();
					}
				});
	}

	final void deleteAddress() {
		showProgress();
		RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
				R.string.api_customer_remove_address, ApiParams.Address.getIdParams(mAddress),
				new Listener<ActionResponse>() {
					@Override
					public void onResponse(ActionResponse response) {
						dismissProgress();
						if (response.Action == ActionResponse.SUCCESS) {
							finishWithAddress(Intent.ACTION_DELETE);
						} else {
							DialogUtil.showOneButtonAlert(AddressActivity.this, response.Message);
						}
					}
				}, new AddressErrorListener() {
					@Override
					public void onSessionRetrieved() {
						deleteAddress();
					}
				});
	}

	final void finishWithAddress(String action) {
		if (getIntent().getBooleanExtra("isFromCartPage", false)) {
			startActivity(new Intent(this, ReviewOrderActivity.class));
		}
		Intent intent = new Intent(action);
		intent.putExtra("ARGS_EXTRA", mAddress);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Shows other errors in a dialog and sends a signed-out user to sign in.
	 */
	abstract class AddressErrorListener extends LoginRequiredErrorListener {
		AddressErrorListener() {
			super(AddressActivity.this);
		}

		@Override
		public void onLoginRequired() {
			dismissProgress();
			gotoLoginPage();
		}

		@Override
		public void onOtherErrorResponse(VolleyError error) {
		}
	}
}
