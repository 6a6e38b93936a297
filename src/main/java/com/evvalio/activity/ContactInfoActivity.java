/*
 * Runs one screen in two modes chosen by the boolean "isEditPassword" intent extra: editing the
 * user's contact details, or changing the password, with the same three text fields reused for
 * current, new and verify passwords in password mode. The bottom button's listener checks the
 * fields in order, builds a ContactInfo or Password object and passes it to the matching request
 * method. Each request goes through RequestFactory as a session API call; an Action of 0 shows a
 * success dialog that finishes the activity, and any other value shows the server's Message. When
 * login is required the user is sent to the login page and this activity finishes, and when the
 * session is retrieved the same object is sent again.
 */
package com.evvalio.activity;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.text.PhoneNumberFormat;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.model.ContactInfo;
import com.evvalio.model.Password;
import com.evvalio.util.DialogUtil;

import java.util.HashMap;
import java.util.Map;

public class ContactInfoActivity extends SearchEnabledActivity {

    /**
     * In password mode this field holds the current password, the next field holds the new one and
     * mPhoneTxt holds the verify entry; mUserNameTxt is then hidden and unused.
     */
    EditText mFirstNameTxt;
    EditText mLastNameTxt;
    EditText mPhoneTxt;
    EditText mUserNameTxt;

    /**
     * Checks first name, last name, phone and username in that order and returns at the first
     * failure, so only one alert appears per tap and no request is sent unless all four pass.
     */
    private View.OnClickListener updateContactListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismissKeyBoard();
            final ContactInfo contactInfo = new ContactInfo();
            // Emptiness is tested on the untrimmed text, so a field holding only spaces passes and
            // is sent as typed.
            if (TextUtils.isEmpty(mFirstNameTxt.getText().toString())) {
                DialogUtil.showOneButtonAlert(ContactInfoActivity.this, R.string.error_name_incorrect);
                return;
            } else {
                contactInfo.FirstName = mFirstNameTxt.getText().toString();
            }
            if (TextUtils.isEmpty(mLastNameTxt.getText().toString())) {
                DialogUtil.showOneButtonAlert(ContactInfoActivity.this, R.string.error_name_incorrect);
                return;
            } else {
                contactInfo.LastName = mLastNameTxt.getText().toString();
            }
            // Strip formatting characters before validating the number
            String phone = mPhoneTxt.getText().toString().replaceAll("[() .\\-]", "");
            // Example: "(555) 123-4567" is stripped to "5551234567", which contains only digits
            // and so is accepted as a global number.
            if (!PhoneNumberUtils.isGlobalPhoneNumber(phone)) {
                DialogUtil.showOneButtonAlert(ContactInfoActivity.this, R.string.error_valid_phone_number);
                return;

            } else {
                // The stripped digits are stored, not the formatted text shown in the field.
                contactInfo.Phone1 = phone;
            }
            if (TextUtils.isEmpty(mUserNameTxt.getText().toString())) {
                DialogUtil.showOneButtonAlert(ContactInfoActivity.this, R.string.username_not_empty);
                return;
            } else {
                contactInfo.UserName = mUserNameTxt.getText().toString();
            }
            updateContactInfoRequest(contactInfo);
        }
    };

    /**
     * Unlike contact mode, all three values are trimmed first, and the empty-field check runs
     * before the match check, so an incomplete form shows the completeinfo alert.
     */
    private View.OnClickListener changePassWordListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismissKeyBoard();
            Password password = new Password();
            password.Current = mFirstNameTxt.getText().toString().trim();
            password.New = mLastNameTxt.getText().toString().trim();
            password.Verify = mPhoneTxt.getText().toString().trim();

            if (password.hasEmptyField()) {
                DialogUtil.showOneButtonAlert(ContactInfoActivity.this, R.string.completeinfo);
            } else if (password.isEqual() == false) {
                DialogUtil.showOneButtonAlert(ContactInfoActivity.this, R.string.samepassword);
            } else {
                updatePasswordRequest(password);
            }
        }
    };

    /**
     * Shows progress, sends the site parameter with the three password values, and handles the
     * reply. The Password is final so the session-retry callback can resend the same object.
     */
    final void updatePasswordRequest(final Password password) {
        showProgress();
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("site", SiteUtil.getApplicationSiteParam());
        args.put("currentPassword", password.Current);
        args.put("newPassword", password.New);
        args.put("verifyPassword", password.Verify);

        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
                R.string.api_customer_reset_password,
                args,
                new Response.Listener<ActionResponse>() {

                    @Override
                    public void onResponse(final ActionResponse response) {
                        dismissProgress();
                        // Action 0 is treated as success; any other code keeps the screen open and
                        // shows the server's message so the user can edit and retry.
                        switch (response.Action) {
                            case 0: {
                                DialogUtil.showOneButtonAlertWithFinishActivity(ContactInfoActivity.this,
                                        getString(R.string.changepasswordsuccess));
                                break;
                            }
                            default:
                                DialogUtil.showOneButtonAlert(ContactInfoActivity.this, response.Message);
                        }
                    }
                },
                new LoginRequiredErrorListener(ContactInfoActivity.this) {

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                    }

                    // Progress is dismissed before leaving, and finish() removes this screen, so
                    // the values typed here are not kept.
                    @Override
                    public void onLoginRequired() {
                        dismissProgress();
                        gotoLoginPage(ContactInfoActivity.this, 2013);
                        finish();
                    }

                    // Resends the same Password, which calls showProgress again before the new
                    // request.
                    @Override
                    public void onSessionRetrieved() {
                        updatePasswordRequest(password);
                    }
                });
    }

    /**
     * Same flow as updatePasswordRequest, but with the contact fields and the update-contact
     * endpoint; the ContactInfo is final for the same retry reason.
     */
    final void updateContactInfoRequest(final ContactInfo contactInfo) {
        showProgress();
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("site", SiteUtil.getApplicationSiteParam());
        args.put("firstname", contactInfo.FirstName);
        args.put("lastname", contactInfo.LastName);
        args.put("phone", contactInfo.Phone1);
        // The username value is sent under the "email" key.
        args.put("email", contactInfo.UserName);

        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
                R.string.api_customer_update_contact_info,
                args,
                new Response.Listener<ActionResponse>() {

                    @Override
                    public void onResponse(final ActionResponse response) {
                        dismissProgress();
                        switch (response.Action) {
                            case 0: {
                                DialogUtil.showOneButtonAlertWithFinishActivity(ContactInfoActivity.this,
                                        getString(R.string.updatesuccess));
                                break;
                            }
                            default:
                                DialogUtil.showOneButtonAlert(ContactInfoActivity.this, response.Message);
                        }
                    }
                },
                new LoginRequiredErrorListener(ContactInfoActivity.this) {

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                    }

                    @Override
                    public void onLoginRequired() {
                        dismissProgress();
                        gotoLoginPage(ContactInfoActivity.this, 2013);
                        finish();
                    }

                    @Override
                    public void onSessionRetrieved() {
                        // Resends the same validated ContactInfo without reading the fields again.
                        updateContactInfoRequest(contactInfo);
                    }
                });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.contact_info, mMainLayout);
        // Defaults to false, so an intent without the extra opens contact mode.
        boolean isEditPassword = getIntent().getBooleanExtra("isEditPassword", false);

        mFirstNameTxt = (EditText) findViewById(R.id.first_name_txt);
        mLastNameTxt = (EditText) findViewById(R.id.last_name_txt);
        mPhoneTxt = (EditText) findViewById(R.id.phone_txt);

        // Reformats the number whenever the field loses focus in contact mode. The listener is
        // attached in both modes.
        mPhoneTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The flag is read from the intent on each focus change instead of from the local
                // variable; in password mode the field holds a password, so it is left
                // unformatted.
                if (!hasFocus && !getIntent().getBooleanExtra("isEditPassword", false)) {
                    final EditText editText = (EditText)v;
                    editText.setText(PhoneNumberFormat.format(editText.getText().toString()));
                }
            }
        });
        mUserNameTxt = (EditText) findViewById(R.id.user_name);
        Button bottomButton = (Button) findViewById(R.id.bottom_button);
        // Password mode: relabels and masks the three fields, hides the username field and wires
        // the button to the password listener.
        if (isEditPassword) {
            actionBar.setTitle(R.string.update_password);
            mFirstNameTxt.setHint("Current Password");
            mFirstNameTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mLastNameTxt.setHint("New Password");
            mLastNameTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPhoneTxt.setHint("Verify Password");
            mPhoneTxt.setInputType(InputType.TYPE_CLASS_TEXT);
            mPhoneTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mUserNameTxt.setVisibility(View.GONE);
            bottomButton.setText("Change Password");
            bottomButton.setOnClickListener(changePassWordListener);
            mFirstNameTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mLastNameTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            mPhoneTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            // The button gets its listener only when the ARGS_EXTRA parcel is present; without it
            // the fields stay blank and tapping the button does nothing.
            ContactInfo contactInfo = getIntent().getParcelableExtra("ARGS_EXTRA");
            if (contactInfo != null) {
                setContactInfo(contactInfo);
                bottomButton.setOnClickListener(updateContactListener);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read again here because onStart runs on every return to the screen, so each visit is
        // tracked under the title of the current mode.
        boolean isEditPassword = getIntent().getBooleanExtra("isEditPassword", false);
        AppTracker.trackScreen(isEditPassword ? R.string.change_password : R.string.contact_info);
    }

    /**
     * Fills the fields from the passed contact; the phone is shown formatted, and the same
     * formatting characters are stripped again before the number is validated on submit.
     */
    private void setContactInfo(final ContactInfo contactInfo) {
        mFirstNameTxt.setText(contactInfo.FirstName);
        mLastNameTxt.setText(contactInfo.LastName);
        mPhoneTxt.setText(PhoneNumberFormat.format(contactInfo.Phone1));
        mUserNameTxt.setText(contactInfo.UserName);
    }

}
