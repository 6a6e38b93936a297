/*
 * Lets the user add a new payment card, or edit or delete an existing one, then hands the changed
 * card back to the calling screen as an activity result. Whether a card arrives in the
 * CREDIT_CARD_EXTRA extra decides the mode. Edit mode shows an address-editing fragment and a
 * delete button. Add mode shows a selectable list of the billing addresses passed in ARGS_EXTRA.
 * Pressing the add button validates the form and then chains server calls: in edit mode the
 * address is saved first, then the card, then, if the switch is on, the card is made the default.
 * Each call ends in setResult and finish on success, an alert on failure, or a repeat of the same
 * call once the session is restored.
 */
package com.dalrodex.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.InputFilter;
import android.text.InputFilter.LengthFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.adapter.BaseRecyclerAdapter.RecyclerClickListener;
import com.dalrodex.adapter.account.AddressAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.fragment.account.EditAddressFragment;
import com.dalrodex.text.CreditCardFormat;
import com.dalrodex.text.DateFormatWatcher;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.view.recycler.DividerItemDecoration;
import com.evvalio.model.CreditCard;
import com.evvalio.model.CustomerAddress;
import com.evvalio.util.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class CreditCardActivity extends NavigationActivity implements
		OnClickListener, OnFocusChangeListener,
		RecyclerClickListener {

	/**
	 * Request code for opening the address screen from add mode; onActivityResult matches on it to
	 * pick up the newly created billing address.
	 */
	private static final int REQUEST_FROM_EDIT_CARD = 6150;
	// Fragment Class
	private EditAddressFragment mAddressInput;
	private EditText mCardNumberTxt;
	private EditText mExpirationDateTxt;
	private EditText mSecurityCodeTxt;
	private AddressAdapter mAddressAdapter;
	private ArrayList<CustomerAddress> mBillingAddressList;
	/**
	 * True when no card came in the intent. It picks between the add and edit API calls and result
	 * actions, and decides whether the card number and security code are validated.
	 */
	boolean mIsNewCard;
	SwitchCompat mSetDefaultBtn;
	/**
	 * In edit mode this is the card from the intent; in add mode it is a fresh card. onClick(View)
	 * and onClick(int) fill it in, and it is what the server calls send and what goes back to the
	 * caller.
	 */
	CreditCard mCreditCard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.credit_card_layout, mMainLayout);

		// Initialize UI
		Button addButton = (Button) findViewById(R.id.add_button);
		final Button deleteBtn = (Button) findViewById(R.id.delete_btn);
		mSetDefaultBtn = (SwitchCompat) findViewById(R.id.set_default_btn);

		mCardNumberTxt = (EditText) findViewById(R.id.cc_number_txt);
		mSecurityCodeTxt = (EditText) findViewById(R.id.cc_cvv2_txt);
		mExpirationDateTxt = (EditText) findViewById(R.id.cc_date_txt);

		// The card number is reformatted only when this field loses focus; see onFocusChange.
		mCardNumberTxt.setOnFocusChangeListener(this);
		mExpirationDateTxt.addTextChangedListener(new DateFormatWatcher());

		mBillingAddressList = getIntent().getParcelableArrayListExtra(
				"ARGS_EXTRA");
		mCreditCard = getIntent().getParcelableExtra(
				"CREDIT_CARD_EXTRA");
		// A missing address list is replaced by an empty one, so the adapter and onActivityResult
		// can add to it without null checks.
		if (mBillingAddressList == null) {
			mBillingAddressList = new ArrayList<CustomerAddress>();
		}
		// In edit mode the number is shown but locked and the security code is hidden, because
		// onClick(View) validates those only for new cards. The billing address is edited in the
		// fragment instead of picked from a list.
		if (mCreditCard != null) {
			mIsNewCard = false;
			actionBar.setTitle(getString(R.string.sn_edit_credit_card));
			mAddressInput = EditAddressFragment.newInstance(
					mCreditCard.billingAddress, true);
			getSupportFragmentManager()
					.beginTransaction()
					.add(android.R.id.widget_frame, mAddressInput).commit();
			deleteBtn.setVisibility(View.VISIBLE);
			deleteBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					deleteCreditCard();
				}
			});

			addButton.setText(R.string.save_credit_card);
			mCardNumberTxt.setText(mCreditCard.CardNumber);
			mCardNumberTxt.setEnabled(false);
			mExpirationDateTxt.setText(mCreditCard.ExpireDate);
			mSecurityCodeTxt.setVisibility(View.GONE);
			TextView title = (TextView) findViewById(R.id.list_header_title);
			title.setText(R.string.edit_address);

			// A card that is already primary cannot be set as default again, so the switch is
			// hidden.
			if (mCreditCard.IsPrimary) {
				mSetDefaultBtn.setVisibility(View.GONE);
			}
		} else {
			mCreditCard = new CreditCard();
			mIsNewCard = true;
			// With a non-null root, inflate attaches the rows to root and returns root itself. So
			// addAddressBtn and v below are the widget_frame container, and the button and list
			// are found by searching inside it.
			ViewGroup root = (ViewGroup) findViewById(android.R.id.widget_frame);
			View addAddressBtn = getLayoutInflater().inflate(
					R.layout.add_billing_addr_row, root);
			root = (ViewGroup) findViewById(android.R.id.widget_frame);
			View v = getLayoutInflater().inflate(R.layout.list, root);
			RecyclerView addressList = (RecyclerView) v
					.findViewById(android.R.id.list);
			addressList.setLayoutManager(new LinearLayoutManager(this));
			addressList.addItemDecoration(new DividerItemDecoration(this));
			addressList.setHasFixedSize(true);
			// Caps the expiry field at five characters, which is also the minimum length that
			// onClick(View) accepts.
			mExpirationDateTxt.setFilters(new InputFilter[] { new LengthFilter(
					5) });

			addAddressBtn.findViewById(R.id.add_address_btn)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(getBaseContext(),
									AddressActivity.class);
							intent.setAction(Intent.ACTION_INSERT);
							intent.putExtra("IS_BILLING_ADDRESS",
									true);
							startActivityForResult(intent,
									REQUEST_FROM_EDIT_CARD);
						}
					});

			mAddressAdapter = new AddressAdapter(this, true);
			addressList.setAdapter(mAddressAdapter);
			mAddressAdapter.setList(mBillingAddressList);
		}

		// One listener serves both modes; onClick(View) branches on mIsNewCard.
		addButton.setOnClickListener(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		AppTracker.trackScreen(R.string.ga_screen_edit_credit_card);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_FROM_EDIT_CARD:
			if (resultCode == Activity.RESULT_OK) {
				// The new address goes to the top and is marked selected in the adapter. It is
				// then passed through onClick(0), so it also becomes the card's billing address,
				// just as choosing row 0 would.
				CustomerAddress address = data
						.getParcelableExtra("ARGS_EXTRA");
				mBillingAddressList.add(0, address);
				mAddressAdapter.notifyItemInserted(0);
				mAddressAdapter.setSelectedIndex(0);
				onClick(0);
			}
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * First step in edit mode: checks the fragment's address, copies it onto the card and saves it
	 * on the server. addOrUpdateCreditCard runs only after that succeeds, and nothing is sent if
	 * the fragment reports the address invalid. mAddressInput exists only in edit mode, and
	 * onClick(View) calls this only when mIsNewCard is false.
	 */
	final void updateAddress(final CreditCard card) {
		dismissKeyBoard();
		if (mAddressInput.isAddressValid()) {
			card.billingAddress = mAddressInput.getAddress();
			showProgress();

			// As called from onClick(View), mIsNewCard is false here, so the edit-billing-address
			// API is the one used.
			int requestCode = mIsNewCard ? R.string.api_customer_add_address
					: R.string.api_customer_edit_billing_address;

			RequestFactory.createAndExecuteSessionApiRequest(
					ActionResponse.class, requestCode,
					ApiParams.Address.getParams(card.billingAddress, true),
					new Listener<ActionResponse>() {

						@Override
						public void onResponse(ActionResponse response) {
							dismissProgress();
							if (response.Action == ActionResponse.SUCCESS) {
								addOrUpdateCreditCard(card);
							} else {
								DialogUtil.showOneButtonAlert(
										CreditCardActivity.this,
										response.Message);
							}
						}
					}, new LoginRequiredErrorListener(this) {

						@Override
						public void onLoginRequired() {
							dismissProgress();
							gotoLoginPage();
						}

						@Override
						public void onSessionRetrieved() {
							// Once the session is restored, the whole step, validation included,
							// runs again with the same card.
							updateAddress(card);
						}

						@Override
						public void onOtherErrorResponse(VolleyError error) {
						}
					});
		}
	}

	/**
	 * Sends the card to the add or edit API. On success the card goes back to the caller, unless
	 * the default switch is on; in that case setDefaultCreditCard finishes the screen instead.
	 */
	final void addOrUpdateCreditCard(final CreditCard card) {
		showProgress();
		int requestCode = mIsNewCard ? R.string.api_customer_add_credit_card
				: R.string.api_customer_edit_credit_card;

		RequestFactory.createAndExecuteSessionApiRequest(
				ActionResponse.class,
				requestCode,
				ApiParams.CreditCard.getParams(card, mIsNewCard),
				new Listener<ActionResponse>() {

					@Override
					public void onResponse(ActionResponse response) {
						dismissProgress();
						if (response.Action == ActionResponse.SUCCESS) {
							// For a new card the server returns its ID in Message. It must be
							// stored before setDefaultCreditCard, which builds its request from
							// the card through getIdParams.
							if (mIsNewCard) {
								card.CreditCardId = response.Message;
							}
							if (mSetDefaultBtn.isChecked()) {
								setDefaultCreditCard(card);
							} else {
								Intent intent = new Intent(
										mIsNewCard ? Intent.ACTION_INSERT
												: Intent.ACTION_EDIT);
								intent.putExtra("ARGS_EXTRA",
										mCreditCard);
								setResult(Activity.RESULT_OK, intent);
								finish();
							}
						} else {
							DialogUtil.showOneButtonAlert(
									CreditCardActivity.this, response.Message);
						}
					}
				}, new LoginRequiredErrorListener(this) {

					@Override
					public void onLoginRequired() {
						dismissProgress();
						gotoLoginPage();
					}

					@Override
					public void onSessionRetrieved() {
						addOrUpdateCreditCard(card);
					}

					@Override
					public void onOtherErrorResponse(VolleyError error) {
					}
				});
	}

	/**
	 * Removes mCreditCard on the server and, on success, returns it to the caller under
	 * ACTION_DELETE.
	 */
	final void deleteCreditCard() {
		showProgress();
		RequestFactory
				.createAndExecuteSessionApiRequest(
						ActionResponse.class,
						R.string.api_customer_remove_credit_card,
						ApiParams.CreditCard.getIdParams(mCreditCard),
						new Listener<ActionResponse>() {

							@Override
							public void onResponse(ActionResponse response) {
								dismissProgress();
								if (response.Action == ActionResponse.SUCCESS) {
									Intent intent = new Intent(
											Intent.ACTION_DELETE);
									intent.putExtra("ARGS_EXTRA",
											mCreditCard);
									setResult(Activity.RESULT_OK, intent);
									finish();
								} else {
									DialogUtil.showOneButtonAlert(
											CreditCardActivity.this,
											response.Message);
								}
							}
						}, new LoginRequiredErrorListener(this) {

							@Override
							public void onLoginRequired() {
								dismissProgress();
								gotoLoginPage();
							}

							@Override
							public void onSessionRetrieved() {
								deleteCreditCard();
							}

							@Override
							public void onOtherErrorResponse(
									VolleyError error) {
							}
						});

	}

	/**
	 * Last step when the switch is checked. It marks the card primary locally only after the
	 * server agrees, then returns it with the same INSERT or EDIT action that
	 * addOrUpdateCreditCard would use.
	 */
	final void setDefaultCreditCard(final CreditCard card) {
		RequestFactory
				.createAndExecuteSessionApiRequest(
						ActionResponse.class,
						R.string.api_customer_set_default_credit_card,
						ApiParams.CreditCard.getIdParams(card),
						new Listener<ActionResponse>() {

							@Override
							public void onResponse(ActionResponse response) {
								if (response.Action == ActionResponse.SUCCESS) {
									card.IsPrimary = true;
									Intent intent = new Intent(
											mIsNewCard ? Intent.ACTION_INSERT
													: Intent.ACTION_EDIT);
									intent.putExtra("ARGS_EXTRA",
											card);
									setResult(Activity.RESULT_OK, intent);
									finish();
								} else {
									DialogUtil.showOneButtonAlert(
											CreditCardActivity.this,
											response.Message);
								}
							}
						}, new LoginRequiredErrorListener(this) {

							@Override
							public void onLoginRequired() {
								dismissProgress();
								gotoLoginPage();
							}

							@Override
							public void onSessionRetrieved() {
								setDefaultCreditCard(card);
							}

							@Override
							public void onOtherErrorResponse(
									VolleyError error) {
							}
						});

	}

	@Override
	public void onClick(View view) {
		// Only new cards have their number and security code checked; in edit mode those fields
		// are locked or hidden.
		if (mIsNewCard) {
			// Non-digits are removed, so "4111-1111-1111-1111" as formatted by onFocusChange
			// counts as 16 digits. Only 15 or 16 digits pass.
			mCreditCard.CardNumber = mCardNumberTxt.getText().toString()
					.replaceAll("\\D", "");
			if (!(mCreditCard.CardNumber.length() == 15 || mCreditCard.CardNumber
							.length() == 16)) {
				DialogUtil.showToast(this,
						R.string.credit_card_input_validaton_message);
				return;
			}
			// The security code is optional. An empty field skips the check and leaves passWord
			// unchanged; otherwise it must be 3 or 4 characters.
			if (!TextUtils.isEmpty(mSecurityCodeTxt.getText())) {
				mCreditCard.passWord = mSecurityCodeTxt.getText().toString();
				if (mCreditCard.passWord.length() != 3
						&& mCreditCard.passWord.length() != 4) {
					DialogUtil.showToast(this,
							R.string.cvv2_input_validation_message);
					return;
				}
			}
		}
		String tempDate = mExpirationDateTxt.getText().toString();

		// Expects month and year separated by a slash. Anything shorter than five characters, such
		// as a one-digit month with a two-digit year, is rejected before splitting.
		if (tempDate.length() < 5) {
			DialogUtil.showToast(this, R.string.card_date_validation);
			return;
		}

		String[] splitDate = tempDate.split("/");
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		// Calendar.MONTH counts from zero, so 1 is added to compare with the month the user typed.
		int currentMonth = cal.get(Calendar.MONTH) + 1;
		int currentYear = cal.get(Calendar.YEAR);
		int month = Integer.parseInt(splitDate[0]);
		int year = Integer.parseInt(splitDate[1]);
		// A two-digit year gets 2000 added; a four-digit year passes unchanged.
		if (year < 100) {
			year += 2000;
		}
		// A card that expires in the current month is still accepted; only an earlier month of
		// this year or an earlier year fails.
		if (year < currentYear || (year == currentYear && month < currentMonth)) {
			DialogUtil.showToast(this, R.string.card_date_validation);
			return;
		}
		// %d drops leading zeros, so a month typed as 03 is stored as 3, followed by the
		// four-digit year.
		mCreditCard.ExpireDate = String.format("%1$d/%2$d", month, year);

		// In add mode this stays null until an address row is chosen or a new address is created.
		// In edit mode it comes from the card passed in.
		if (mCreditCard.billingAddress == null) {
			DialogUtil.showToast(this, R.string.choose_address);
			return;
		}

		// Edit mode saves the address first; add mode goes straight to the card call.
		if (!mIsNewCard) {
			updateAddress(mCreditCard);
		} else {
			addOrUpdateCreditCard(mCreditCard);
		}
	}

	@Override
	public void onClick(int position) {
		// Keeps the address object and BillingAddressId in step, since both are fields of the card
		// that is later sent and returned.
		mCreditCard.billingAddress = mBillingAddressList.get(position);
		mCreditCard.BillingAddressId = mCreditCard.billingAddress.AddressId;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Formats only on focus loss, so typing is not reformatted mid-entry; onClick(View) strips
		// the non-digits again before validating.
		if (!hasFocus) {
			mCardNumberTxt.setText(CreditCardFormat.getFormattedText(mCardNumberTxt
					.getText()));
		}
	}
}
