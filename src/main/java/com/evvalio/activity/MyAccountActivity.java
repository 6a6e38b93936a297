/*
 * Builds the account screen from one session API call: a sectioned list of recent orders and fixed
 * account rows, plus a footer with customer numbers, gift certificates and contact info. onCreate
 * wires an empty list and the footer, requestMyAccountInfo fetches, and setData rebuilds the
 * adapter and footer from each response. Screens opened with REQUEST_CONTACT_INFO trigger a full
 * refetch when they return RESULT_OK, and a missing login sends the user to the login page and
 * closes this screen.
 */
package com.evvalio.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.activity.account.AddressListActivity;
import com.dalrodex.activity.account.CreditCardListActivity;
import com.dalrodex.activity.orders.OrderDetailActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.MyAccountResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.adapter.GiftCertificateAdapter;
import com.evvalio.adapter.OneTextStringArrayAdapter;
import com.evvalio.adapter.RecentOrdersAdapter;
import com.evvalio.adapter.SeparatedListAdapter;
import com.evvalio.activity.cart.OrderHistoryActivity;
import com.evvalio.babyregistry.activity.BabyRegistryProfileActivity;
import com.evvalio.model.ContactInfo;
import com.evvalio.model.GiftCertificate;
import com.evvalio.model.MyAccountInfo;
import com.evvalio.model.RecentOrder;
import com.evvalio.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyAccountActivity extends SearchEnabledActivity {
		
	public static final int REQUEST_CONTACT_INFO = 6100;
	
	/**
	 * Matched by substring against the text of a tapped account row, in the order ADDRESS, CREDIT,
	 * BABY, EMAIL_PREFERENCES, PASSWORD, so the first label the row contains wins.
	 */
	public static final String ADDRESS = "Address";
	public static final String CREDIT = "Credit";
	public static final String BABY = "Baby";
	public static final String EMAIL_PREFERENCES = "Email Preferences";
	public static final String PASSWORD = "Password";
	

	private ListView accountInfoListview;
	SeparatedListAdapter mSeparatedListAdapter;
	private LinearLayout myAccountFooterLayout;

	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			//for account info
			if(view.findViewById(android.R.id.text1) != null){
				// An account row is recognised by holding android.R.id.text1, and a recent-order
				// row by holding line1_text1.
				String s = ((TextView)view.findViewById(android.R.id.text1)).getText().toString();
				if(s.contains(ADDRESS)){
					startActivityForResult(new Intent(getBaseContext(), AddressListActivity.class), REQUEST_CONTACT_INFO);
				}else if(s.contains(CREDIT)){
					startActivityForResult(new Intent(getBaseContext(), CreditCardListActivity.class), REQUEST_CONTACT_INFO);
				}else if(s.contains(BABY)){
					startActivity(new Intent(getBaseContext(), BabyRegistryProfileActivity.class));
				}else if(s.contains(EMAIL_PREFERENCES)){
					startActivity(new Intent(getBaseContext(), EmailPreferencesActivity.class));
				}else if(s.contains(PASSWORD)){
					Intent i = new Intent(getBaseContext(), ContactInfoActivity.class);
					i.putExtra("isEditPassword", true);
					startActivityForResult(i, REQUEST_CONTACT_INFO);
				}
			}else if(view.findViewById(R.id.line1_text1) != null){
				// position goes to the sectioned adapter as given, so it counts section headers
				// too. The trailing only-more row opens full history and is tracked; any other row
				// opens its detail by EncryptOrderId.
				RecentOrder ro = (RecentOrder) mSeparatedListAdapter.getItem(position);
				Class<? extends Activity> c = ro.isOnlyMore() ? OrderHistoryActivity.class: OrderDetailActivity.class;
				if(ro.isOnlyMore()){
					AppTracker.trackEvent(R.string.navigation, R.string.my_account, R.string.order_history, 0);
				}
					
					
				Intent orderIntent = new Intent(MyAccountActivity.this, c);
				if(!ro.isOnlyMore()){
					orderIntent.putExtra("orderId", ro.EncryptOrderId);
				}				
				startActivity(orderIntent);
			}
			
		}
		
	};
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mSeparatedListAdapter = new SeparatedListAdapter();
		mSeparatedListAdapter.initOneColumnAdapter(this);
		getLayoutInflater().inflate(R.layout.layout_one_listview, mMainLayout);
		
		accountInfoListview = (ListView)findViewById(android.R.id.list);
		
		//this is to call static method Util.setText for footer
		myAccountFooterLayout = (LinearLayout)View.inflate(this, R.layout.myaccount_footer_layout, null);
		myAccountFooterLayout.setOnClickListener(null);
		
		// The footer is attached once here, before any adapter is set, and setData refills this
		// same view on every response.
		accountInfoListview.addFooterView(myAccountFooterLayout);
		
		accountInfoListview.setOnItemClickListener(listener);
		
		requestMyAccountInfo();
	}
	
	final void setData(MyAccountResponse response) {
		// A fresh adapter is built for each response, so a refetch replaces both sections instead
		// of appending to them.
		mSeparatedListAdapter = new SeparatedListAdapter();
		mSeparatedListAdapter.initOneColumnAdapter(this);
		ArrayList<RecentOrder> recentList = response.RecentOrders;
		if(recentList != null) {
			RecentOrdersAdapter recentOrderAdapter = new RecentOrdersAdapter(this);
			// Appends a sentinel marked only-more to the response's own list, so two orders show
			// three rows: order, order, more. With RecentOrders null, the recent section is left
			// out.
			RecentOrder ro = new RecentOrder();
			ro.setOnlyMore(true);
			recentList.add(ro);
			recentOrderAdapter.setList(recentList);
			mSeparatedListAdapter.addSection(getString(R.string.recent_order_text), recentOrderAdapter);
		}
		
		mSeparatedListAdapter.addSection(getString(R.string.account_info_text), initAccountInfoAdapter());
		accountInfoListview.setAdapter(mSeparatedListAdapter);
		
		initMyaccountFooter(response);
	}
	
	final void requestMyAccountInfo() {
		showProgress();
		Map<String, Object> postParams = new HashMap<String, Object>();
        postParams.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(
					MyAccountResponse.class,
					R.string.api_customer_get_my_account,
					postParams, 
					new Response.Listener<MyAccountResponse>() {
						@Override
						public void onResponse(MyAccountResponse response) {
							dismissProgress();
							setData(response);
						}
					},
					new LoginRequiredErrorListener(this){
						@Override
						public void onSessionRetrieved() {
							// Once a session is obtained, the whole request is sent again and goes
							// through showProgress a second time.
							requestMyAccountInfo();
						}

						@Override
						public void onOtherErrorResponse(VolleyError error) {
						}

						@Override
						public void onLoginRequired() {
							dismissProgress();
							// Login is started with request code 2013 and this screen finishes, so
							// its onActivityResult does not receive that result.
							gotoLoginPage(MyAccountActivity.this, 2013);
							finish();
						}
					});
	}
	
	private OneTextStringArrayAdapter initAccountInfoAdapter(){
		OneTextStringArrayAdapter adapter = new  OneTextStringArrayAdapter(this);
		// The array with the baby registry row is used only when the user has a registry and the
		// app is the diapers site; otherwise the no-registry array is used.
		adapter.setArrays(user.hasBabyRegistry() && SiteUtil.isDiapersApp() ? R.array.account_attrs_has_bb : R.array.account_attrs_no_bb);
		adapter.setLayoutId(R.layout.list_row_one_text);
		return adapter;
	}
	
	private void initMyaccountFooter(MyAccountResponse response) {
		ContactInfo contactInfo 			= response.ContactInfo;
		MyAccountInfo myAccountInfo 		= response.MyAccountInfo;
		ArrayList<GiftCertificate> giftList = response.GiftCertificatesList;
		Util.setText(myAccountFooterLayout, R.id.text_view, myAccountInfo.CustomerNumber);
		Util.setText(myAccountFooterLayout, R.id.text_view_1, myAccountInfo.ReferralCode);
		Util.setText(myAccountFooterLayout, R.id.text_view_2, myAccountInfo.Credits);
		
		LinearLayout contactInfoView	  		= (LinearLayout)myAccountFooterLayout.findViewById(R.id.contactinfo_layout);
		LinearLayout giftCertContainer			= (LinearLayout) myAccountFooterLayout.findViewById(R.id.linearlayout_container);
		ListView giftCerlist				= (ListView) giftCertContainer.findViewById(android.R.id.list);
		
		giftCerlist.setDivider(new ColorDrawable(Color.TRANSPARENT));
		
		// The nested certificate list gets a fixed height of one row height per certificate, and
		// the container adds the title height. Example: 3 certificates at 48 px with a 40 px title
		// give a list of 144 and a container of 184, and the int cast drops fractional pixels.
		// With no certificates the container is hidden.
		if(giftList.size() > 0 ){
			
			GiftCertificateAdapter adapter = new GiftCertificateAdapter(this);
			adapter.setList(giftList);
			
			giftCerlist.setAdapter(adapter);
			
			
			giftCertContainer.setVisibility(View.VISIBLE);
				
			float giftHeight = getResources().getDimension(R.dimen.gift_cert_height);
			float itemHeight = (giftList.size() * giftHeight); 
			float totalHeight = itemHeight + getResources().getDimension(R.dimen.gift_cert_title_height);
			
			LinearLayout.LayoutParams gcParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)totalHeight);
			giftCertContainer.setLayoutParams(gcParams);
			
			LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)itemHeight);
			giftCerlist.setLayoutParams(listViewParams);

		}else{
			giftCertContainer.setVisibility(View.GONE);
		}
		
		// Without contact info, the row keeps its inflated text and gets no click handler.
		if(contactInfo != null){
			TextView infoTitle				  		= (TextView)contactInfoView.findViewById(android.R.id.text1);
			TextView infoDescription			 	= (TextView)contactInfoView.findViewById(android.R.id.text2);
			
			infoTitle.setText(R.string.contact_info);
			infoDescription.setText(contactInfo.toString());
			
			contactInfoView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(MyAccountActivity.this, ContactInfoActivity.class);
					// The current contact info is passed as ARGS_EXTRA. A RESULT_OK from that
					// screen refetches the account, so the footer shows the edit.
					i.putExtra("ARGS_EXTRA", contactInfo);
					startActivityForResult(i, REQUEST_CONTACT_INFO);
				}
			});

		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_CONTACT_INFO:
			// Any other result, such as a cancel, keeps the current data and sends no request.
			if(resultCode == RESULT_OK){
				requestMyAccountInfo();
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
}
