/*
 * Collects an email address and a five-character zip code to request an alert about one product
 * SKU from the notify-me API. onCreate inflates the form into the base layout, shows the product
 * name and image from the intent, and prefills the zip code and, for a logged-in user, the email.
 * submitMessage validates the fields and posts them with the SKU and site. The server's Action
 * decides whether the dialog finishes the screen or the email is cleared for another try.
 */
package com.evvalio.activity.pdp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.VolleyImageView;
import com.evvalio.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class NotifyMeActivity extends SearchEnabledActivity {
	private String productSku;
	private String ImageUrlLarge;
	private VolleyImageView productIcon;
	EditText etEmail;
	private EditText etZipCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.pdp_notifyme_layout, mMainLayout);
		Intent intent = getIntent();
		String productName = intent.getStringExtra("productName");

		productSku = intent.getStringExtra("PRODUCT_SKU_EXTRA");
		ImageUrlLarge = intent.getStringExtra("ImageUrlLarge");

		productIcon = (VolleyImageView) findViewById(R.id.productIcon);
		TextView productNameView = (TextView) findViewById(R.id.productName);
		etEmail = (EditText) findViewById(R.id.edit_text);
		etZipCode = (EditText) findViewById(R.id.edit_text_1);
		Button button = (Button) findViewById(R.id.button);

		productNameView.setText(productName);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submitMessage();

			}
		});
		productIcon.setImageUrl(ImageUrlLarge);
		// The email is prefilled only for a logged-in user, while the zip code is always filled
		// from the stored user value.
		if(user.isLoggedIn()){
		etEmail.setText(user.getLocalAccountEmail());
		}
		etZipCode.setText(user.getZipCode());

	}

	final void submitMessage() {
		String email = etEmail.getText().toString().trim();
		String zip = etZipCode.getText().toString().trim();
		if (TextUtils.isEmpty(email)) {
			DialogUtil.showOneButtonAlert(NotifyMeActivity.this, R.string.enter_email_address);
		} else if (TextUtils.isEmpty(zip)) {
			DialogUtil.showOneButtonAlert(NotifyMeActivity.this, R.string.enter_zip);
		} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			DialogUtil.showOneButtonAlert(NotifyMeActivity.this, R.string.valid_email);
		} else if (zip.length() != 5) {
			DialogUtil.showOneButtonAlert(NotifyMeActivity.this, R.string.zipcode_5);
		} else {
			showProgress();
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("email", email);
			params.put("zipcode", zip);
			params.put("sku", productSku);
			params.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));

			RequestFactory.createAndExecuteApiRequest(ActionResponse.class, R.string.api_product_notify_me, params,
					new Response.Listener<ActionResponse>() {
						public void onResponse(final ActionResponse response) {
							dismissProgress();
							// Action 0 means success, and the dialog's continue-shopping button
							// finishes the activity.
							if (response.Action == 0) {
								DialogUtil.showOneButtonAlert(NotifyMeActivity.this, response.Message,
										new DialogUtil.FinishActivityListener(NotifyMeActivity.this), false,
										R.string.dialog_btn_continue_shopping);

							} else {
								DialogUtil.showOneButtonAlert(NotifyMeActivity.this, response.Message, null, false);
								// When the request is rejected, only the email is cleared; the zip
								// code stays.
								etEmail.setText("");

							}
						}

					}, new ApiErrorListener(this) {
						@Override
						public void onOtherErrorResponse(VolleyError error) {

						}
					});
		}
	}

}
