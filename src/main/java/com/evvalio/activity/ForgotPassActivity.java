/*
 * Shows a form where the user enters an email address and asks the server to send password help to
 * it. A ViewFlipper holds the form as child 0 and a confirmation as child 1. Submitting validates
 * the address, findPasswordRequest posts it, and a successful response fills in the confirmation
 * text and flips to it. Back goes from the confirmation to the form, and from the form to the
 * login page.
 */
package com.evvalio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.Regex;
import com.dalrodex.util.SiteUtil;
import com.evvalio.util.DialogUtil;

import java.util.HashMap;

public class ForgotPassActivity extends NavigationActivity { 

	EditText emailText;
	ViewFlipper forgotViewFlipper;
    TextView finderPassword;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The site index is put on the intent before super.onCreate, so it is already present
		// while the superclass is being created.
		Intent intent = getIntent();
		intent.putExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.forgotpass, mMainLayout);

		forgotViewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		emailText = (EditText) findViewById(R.id.edit_text);
		// Prefilled from the launching intent; with no extra, the field starts empty.
		emailText.setText(getIntent().getStringExtra("FORGOT_PASSWORD_EXTRA"));
		final Button button = (Button) findViewById(R.id.submit_button);
		Button shoppingButton = (Button) findViewById(R.id.shoppingButton);
		finderPassword = (TextView) findViewById(R.id.text_view);
		emailText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard's done action submits through the same validation as tapping the
				// button.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					button.performClick();
				   return true;
				}
				return false;
			}
		});

		forgotViewFlipper.setDisplayedChild(0);

		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View paramView) {
				// An invalid address shows an alert and sends nothing.
				if (Regex.isEmail(emailText.getText())) {
				    findPasswordRequest();
				} else {
				    DialogUtil.showOneButtonAlert(ForgotPassActivity.this, R.string.valid_email);
				}
			}

		});

		shoppingButton.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
                startActivity(IntentHelper.createHomeScreenIntent(ForgotPassActivity.this));
                
            }
		    
		});

		emailText.requestFocus();
        // The keyboard is forced visible only when the field actually takes focus.
        if (emailText.requestFocus()) {
            getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
	}

	/**
	 * Sends the site param and the typed email. After a session refresh, onSessionRetrieved
	 * repeats the call with the field's current text.
	 */
	final void findPasswordRequest() {
	    showProgress();
	    
	    final HashMap<String, Object> params = new HashMap<String, Object>();
	    params.put("site", SiteUtil.getApplicationSiteParam());
	    params.put("email", emailText.getText().toString());
	    
	    RequestFactory.<ActionResponse>createAndExecuteSessionApiRequest(ActionResponse.class, 
	            R.string.api_customer_send_password, params, new Listener<ActionResponse>() {

            @Override
            public void onResponse(ActionResponse response) {
                dismissProgress();
                // Action 1 shows the server's message in an alert and keeps the form. Action 0
                // puts the message into the confirmation string and flips to child 1.
                if (response.Action == 1) {
                    DialogUtil.showOneButtonAlert(ForgotPassActivity.this, response.Message);
                }
	            
	            if(response.Action == 0) {	                
	                finderPassword.setText(getResources().getString(R.string.email_finder_success, response.Message));
	                forgotViewFlipper.setDisplayedChild(1);
	                AppTracker.trackScreen(R.string.forgot_password_confirmation);
	            }
                
            }
	        
	    }, new SessionExpiredErrorListener(ForgotPassActivity.this) {

            @Override
            public void onOtherErrorResponse(VolleyError error) {                
            }

            @Override
            public void onSessionRetrieved() {
                findPasswordRequest();
            }
	        
	    });
	}
	
    @Override
    public void onBackPressed() {
        // From the confirmation, back returns to the form so another address can be tried, instead
        // of leaving the screen.
        if (forgotViewFlipper.getDisplayedChild() == 1) {
            forgotViewFlipper.setDisplayedChild(0);
        } else {
            gotoLoginPage();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppTracker.trackScreen(R.string.screen_name_forgot_password);
    }

}
