/*
 * Runs the sign-in and account-registration screen: a ViewFlipper holds the sign-in form as child
 * 0 and the registration form as child 1, and a toolbar button swaps between them, carrying the
 * typed email and password across. Each form checks its fields locally, then sends a session API
 * request through RequestFactory. The login and register buttons are disabled while a request is
 * pending and re-enabled in the callbacks. On success UserManager.login stores the response and
 * switchActivityToTurn routes onward using the static AIM_FLAG, which is reset to
 * NORMAL_SIGNIN_FLAG once routing finishes. A show-password flag kept on user drives all three
 * password fields and their toggle labels together.
 */
package com.evvalio.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewStub;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.ViewFlipper;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.NavigationActivity;
import com.dalrodex.activity.account.AddressActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiError;
import com.dalrodex.api.dalrodex.ApiParamHelper;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.user.LoginResponse;
import com.dalrodex.api.dalrodex.response.user.RegisterResponse;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.app.UserManager;
import com.dalrodex.text.LegalTextHelper;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.Regex;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.cart.ReviewOrderActivity;
import com.evvalio.activity.cart.WebViewActivity;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.NetUtil;
import com.evvalio.util.SaveForLaterUtil;
import com.evvalio.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends NavigationActivity {

    /**
     * Destination codes read from AIM_FLAG by switchActivityToTurn to pick where to go after a
     * successful sign-in; TASK_REGISTRATION_CUSTOMER is passed as the task argument instead of
     * being stored in AIM_FLAG.
     */
    public static final int NORMAL_SIGNIN_FLAG = 2012;
    public static final int FROM_HELP_CENTER_FLAG = 2013;
    public static final int FROM_CART_FLAG = 2014;
    public static final int TO_MYLIST_FLAG = 2015;
    public static final int FROM_MYLIST_FLAG = 2016;
    public static final int FROM_MYLIST_TO_SAVE_FOR_LATER_FLAG = 2017;
    public static final int FROM_PAYMENT_FLAG = 2018;
    public static final int FROM_PAYPAL_FLAG = 2019;
    public static final int TO_BABY_REGISTRY = 2020;
    public static final int SAVE_FOR_LAYTER_TO_PDP = 2021;
    public static final int BABY_REGISTRY_TO_PDP = 2022;
    public static final int TASK_REGISTRATION_CUSTOMER = 2023;

    /**
     * Child indexes in the ViewFlipper; setFlipperTo tests against a literal 0, so LOGIN_PAGE_ID
     * has to stay 0.
     */
    private static final int LOGIN_PAGE_ID = 0;
    private static final int REGISTRATION_PAGE_ID = 1;

    private View mExtraEmailPreferences;

    /**
     * Called after every routed exit so a destination set for one sign-in does not carry over to
     * the next.
     */
    public static void setToNormal() {
        AIM_FLAG = NORMAL_SIGNIN_FLAG;
    }

    /**
     * Static, so it is shared by every instance and lasts as long as the process; a value with no
     * matching case falls to the home-screen default, e.g. FROM_CART_FLAG reaching the no-argument
     * switchActivityToTurn.
     */
    public static int AIM_FLAG = NORMAL_SIGNIN_FLAG;

    EditText emailText;
    EditText passwordText;
    /**
     * True when no local account email was stored, so onResume focuses the email field; otherwise
     * the password field gets focus.
     */
    private boolean shouldEmailFocus;

    EditText emailAdd;
    EditText password;
    EditText confirmPW;
    EditText zipcode;
    CheckBox promoCheckBox;
    CheckBox partnerCheckBox;

    /**
     * Snapshot of the registration fields, refilled on each register click before validation.
     */
    String email;
    String psw;
    String repPW;
    String zip;

    ViewFlipper flipper;

    private Button loginButton;
    Button registerButton;

    private Button mCreateAccountBtn;

    /**
     * Created only when SiteUtil.isWagApp() is true and then holds six boxes; otherwise it stays
     * null, so every use sits behind an isWagApp check.
     */
    CheckBox[] checkBoxArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout goes into mMainLayout from NavigationActivity and must be inflated before any
        // findViewById below.
        getLayoutInflater().inflate(R.layout.login, mMainLayout);

        lockRightDrawer();

        flipper = (ViewFlipper) findViewById(R.id.view_flipper);
        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_grow_fade_in_from_bottom));
        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.abc_shrink_fade_out_from_bottom));

        loginButton = (Button) findViewById(R.id.login_button);
        registerButton = (Button) findViewById(R.id.bottom_button);

        final Button nextButton = (Button) findViewById(R.id.next_button);
        final Button printLabelButton = (Button) findViewById(R.id.printlabel_button);

        ((TextView) findViewById(R.id.forgot_password)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, ForgotPassActivity.class);
                // Hands the typed sign-in email to ForgotPassActivity under FORGOT_PASSWORD_EXTRA.
                i.putExtra("FORGOT_PASSWORD_EXTRA", emailText.getText().toString());
                startActivity(i);
            }
        });

        emailText = (EditText) findViewById(R.id.edit_text);
        // Prefills the email that logInAction saved on the last sign-in attempt.
        final String localAccountEmail = user.getLocalAccountEmail();
        emailText.setText(localAccountEmail);
        shouldEmailFocus = TextUtils.isEmpty(localAccountEmail);

        passwordText = (EditText) findViewById(R.id.edit_text_1);
        // clear the password field
        passwordText.setText("");
        // The Done key on the password field submits exactly like the login button; other actions
        // return false so default IME handling still runs.
        passwordText.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    logInAction();
                    handled = true;
                }
                return handled;
            }
        });

        emailAdd = (EditText) findViewById(R.id.edit_text_2);
        password = (EditText) findViewById(R.id.edit_text_3);
        confirmPW = (EditText) findViewById(R.id.edit_text_4);
        zipcode = (EditText) findViewById(R.id.edit_text_5);
        // Done on the zip field clicks the register button, so the full validation below runs.
        zipcode.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    registerButton.performClick();
                    handled = true;
                }
                return handled;
            }
        });

        // nextButton and printLabelButton act as show/hide toggles whose labels initPasswordType
        // sets; the confirm field has no toggle and passes null.
        initPasswordType(passwordText, nextButton);
        initPasswordType(password, printLabelButton);
        initPasswordType(confirmPW, null);

        // One listener flips the stored flag on user and then reapplies it to all three fields, so
        // the two toggles and the confirm field never disagree.
        final OnClickListener showPasswordListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                user.setShouldShowPassword(!user.shouldShowPassword());

                initPasswordType(passwordText, nextButton);
                initPasswordType(password, printLabelButton);
                initPasswordType(confirmPW, null);
            }
        };

        nextButton.setOnClickListener(showPasswordListener);
        printLabelButton.setOnClickListener(showPasswordListener);

        loginButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                logInAction();
            }
        });


        // Inflated against toolbar with attachToRoot false, so it gets toolbar layout params but
        // is only attached by the addView call below.
        final View customView = getLayoutInflater().inflate(R.layout.create_account_button, toolbar, false);

        mCreateAccountBtn = (Button)customView.findViewById(R.id.create_account_btn);
        mCreateAccountBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // switch between the sign-in and registration pages
                if (flipper.getDisplayedChild() == LOGIN_PAGE_ID) {
                    // Text is copied in both directions so switching pages does not lose what was
                    // typed.
                    emailAdd.setText(emailText.getText());
                    password.setText(passwordText.getText());
                    setFlipperTo(REGISTRATION_PAGE_ID);
                    dismissKeyBoard();
                } else if (flipper.getDisplayedChild() == REGISTRATION_PAGE_ID) {
                    emailText.setText(emailAdd.getText());
                    passwordText.setText(password.getText());
                    setFlipperTo(LOGIN_PAGE_ID);
                }
            }

        });

        toolbar.addView(customView);

        actionBar.setTitle(R.string.sign_in);

        registerButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Util.hideSoftKeyBoard(v);

                email = emailAdd.getText().toString().trim();
                psw = password.getText().toString();
                repPW = confirmPW.getText().toString();
                zip = zipcode.getText().toString().trim();

                // Prompt the error message
                if (!Regex.isEmail(email)) {
                    DialogUtil.showOneButtonAlert(LoginActivity.this, R.string.valid_email);
                } else if (!Regex.isPassword(psw)) {
                    DialogUtil.showOneButtonAlert(LoginActivity.this, R.string.password_format);
                } else if (!psw.equals(repPW)) {
                    DialogUtil.showOneButtonAlert(LoginActivity.this, R.string.samepassword);
                } else if (zip.length() != 5) {
                    DialogUtil.showOneButtonAlert(LoginActivity.this, R.string.zipcode_5);
                } else {
                    // register
                    String currentSite = SiteUtil.getApplicationSiteParam();

                    // initial the params
                    Map<String, Object> params = new HashMap<String, Object>();
                    // Email and password are URL-encoded before being sent; zip and site are sent
                    // as typed.
                    try {
                        params.put("email", URLEncoder.encode(email, "utf-8"));
                        params.put("password", URLEncoder.encode(psw, "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        AppLogger.logException(e);
                        DialogUtil.showOneButtonAlert(LoginActivity.this, R.string.unexpected_error);
                        return;
                    }
                    params.put("zipcode", zip);
                    params.put("site", currentSite);
                    // Opt-in keys are prefixed with the site parameter, so a site value "X" yields
                    // "XPartner" and "XPromo".
                    params.put(currentSite + "Partner", ApiParams.getApiBooleanValue(partnerCheckBox.isChecked()));
                    if (promoCheckBox.isChecked()) {
                        params.put(currentSite + "Promo", "Y");
                        // add wag email preferences
                        if (SiteUtil.isWagApp()) {
                            // With promo checked on the wag app at least one of the six preference
                            // boxes must be checked, or an alert is shown and registration stops;
                            // with promo unchecked the preferences are not sent.
                            if (!checkBoxArray[0].isChecked()
                                && !checkBoxArray[1].isChecked()
                                && !checkBoxArray[2].isChecked()
                                && !checkBoxArray[3].isChecked()
                                && !checkBoxArray[4].isChecked()
                                && !checkBoxArray[5].isChecked()) {
                                DialogUtil.showOneButtonAlert(LoginActivity.this, R.string.wag_pet_notification);
                                return;
                            } else {
                                params.put("isWag", "Y");
                                ApiParamHelper.addWagEmailPreferenceParams(
                                        params,
                                        checkBoxArray);
                            }
                        }
                    } else {
                        params.put(currentSite + "Promo", "N");
                    }
                    params.put("widgetData", NetUtil.getLoginApplicationID());
                    // Buttons are disabled before the request; the registry callbacks re-enable
                    // them.
                    setViewEnable(false);
                    registry(params);
                    showProgress();
                }
            }
        });

        // Assigned after the register listener is created; that listener reads these boxes only
        // when clicked, by which time onCreate has finished.
        promoCheckBox = (CheckBox) findViewById(R.id.first_checkbox);
        partnerCheckBox = (CheckBox) findViewById(R.id.second_checkbox);
		
        // The extra preference rows exist only on the wag app, where the ViewStub is inflated and
        // its six boxes collected.
        if (SiteUtil.isWagApp()) {
            ViewStub vs_wagEmailPreferences = (ViewStub) findViewById(R.id.view_stub);
            mExtraEmailPreferences = vs_wagEmailPreferences.inflate();
            checkBoxArray = new CheckBox[6];
            checkBoxArray[0] = (CheckBox) mExtraEmailPreferences.findViewById(R.id.row_checkbox_1);
            checkBoxArray[1] = (CheckBox) mExtraEmailPreferences.findViewById(R.id.row_checkbox_2);
            checkBoxArray[2] = (CheckBox) mExtraEmailPreferences.findViewById(R.id.row_checkbox_3);
            checkBoxArray[3] = (CheckBox) mExtraEmailPreferences.findViewById(R.id.row_checkbox_4);
            checkBoxArray[4] = (CheckBox) mExtraEmailPreferences.findViewById(R.id.row_checkbox_5);
            checkBoxArray[5] = (CheckBox) mExtraEmailPreferences.findViewById(R.id.row_checkbox_6);
        }
        // Toggling promo enables or greys out the preference rows and unchecks them through
        // setWagEmailPrefsBackgroundColor.
        promoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isViewEnabled) {
                setWagEmailPrefsBackgroundColor(isViewEnabled);
            }
        });	
        TextView bottomText = (TextView) findViewById(android.R.id.text1);
        // LinkMovementMethod is what makes the URLSpans in the legal text respond to taps.
        bottomText.setMovementMethod(LinkMovementMethod.getInstance());
        
        final String siteString = getString(R.string.site_string);
        
        // Each link URL is site_string followed by a page path string resource.
        final URLSpan eulaSpan = new URLSpan(siteString + getString(R.string.mweb_eula));
        final URLSpan privacySpan = new URLSpan(siteString + getString(R.string.mweb_privacypolicy));
        final URLSpan accountAgreementSpan = new URLSpan(siteString + getString(R.string.mweb_account_agreement));
        
        bottomText.setText(LegalTextHelper.getLoginLegalString(this, eulaSpan, privacySpan));
        final TextView bottomText2 = (TextView) findViewById(R.id.account_legal_text);
        bottomText2.setMovementMethod(LinkMovementMethod.getInstance());
        bottomText2.setText(LegalTextHelper.getAccountLegalString(this, accountAgreementSpan));
    }

    /**
     * Expects email and password already URL-encoded by logInAction. Status is compared
     * case-insensitively: "Success" stores the session, tracks the login and routes onward,
     * "Failure" shows login_failed, and any other status only re-enables the buttons and hides the
     * progress.
     */
    final void login(final String email, final String passWord) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("username", email);
        params.put("password", passWord);
        params.put("isRememberMe", true);
        params.put("widgetData", NetUtil.getLoginApplicationID());
        params.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(
                LoginResponse.class,
                R.string.api_login,
                params,
                new Listener<LoginResponse>() {
                    @Override
                    public void onResponse(LoginResponse response) {
                        if (response.Status.equalsIgnoreCase("Success")) {
                            UserManager.login(response);
                            AppTracker.trackLogin();
                            switchActivityToTurn();
                        } else if (response.Status.equalsIgnoreCase("Failure")) {
                            DialogUtil.showOneButtonAlert(LoginActivity.this, R.string.login_failed);
                        }
                        setViewEnable(true);
                        dismissProgress();
                    }
                }, new SessionExpiredErrorListener(this, false) {

                    @Override
                    public void onSessionRetrieved() {
                        // After the session is retrieved the same login is sent again with the
                        // same encoded arguments.
                        login(email, passWord);
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        dismissProgress();
                        setViewEnable(true);
                        // An ApiError shows the server's own message; any other Volley error shows
                        // the generic login_failed text.
                        if (error instanceof ApiError) {
                            ApiError apiError = (ApiError) error;
                            DialogUtil.showOneButtonAlert(LoginActivity.this, apiError.getError().ErrorMessage);
                        } else {
                            DialogUtil.showOneButtonAlert(LoginActivity.this, R.string.login_failed);
                        }
                    }
                });

    }

    /**
     * Sends the prepared registration params; on a session-expired error the same map is resent
     * unchanged.
     */
    final void registry(final Map<String, Object> params) {

        RequestFactory.createAndExecuteSessionApiRequest(RegisterResponse.class,
                R.string.api_register,
                params,
                new Listener<RegisterResponse>() {

                    @Override
                    public void onResponse(RegisterResponse response) {
                        if (response.Status.equalsIgnoreCase("Success")) {
                            AppTracker.trackRegistration();
                            UserManager.login(response);
                            dismissProgress();
                            // Routing waits until the success dialog is dismissed, and passes
                            // TASK_REGISTRATION_CUSTOMER so the cart flow can go to address entry
                            // instead of the normal destination.
                            DialogUtil.showOneButtonAlert(LoginActivity.this, getString(R.string.register_success), new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    switchActivityToTurn(TASK_REGISTRATION_CUSTOMER);
                                }
                            }, true);
                            // Resets BabyRegistryUtil.count after a successful registration.
                            BabyRegistryUtil.count = 0;
                        } else {
                            // Any status other than "Success" gets the generic unexpected_error
                            // alert.
                            DialogUtil.showOneButtonAlert(LoginActivity.this, R.string.unexpected_error);
                        }
                        setViewEnable(true);
                        dismissProgress();
                    }
                }, new SessionExpiredErrorListener(this) {

                    @Override
                    public void onSessionRetrieved() {
                        registry(params);
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        setViewEnable(true);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back from the registration page returns to the sign-in page instead of leaving the
        // screen.
        if (flipper.getDisplayedChild() == REGISTRATION_PAGE_ID) {
            setFlipperTo(LOGIN_PAGE_ID);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // clear the password field
        passwordText.setText("");

        // clear the check boxes
        promoCheckBox.setChecked(false);
        // setChecked(false) only fires the change listener when the box was checked, so the
        // explicit call after it also clears the wag preferences when promo was already unchecked.
        partnerCheckBox.setChecked(false);
        setWagEmailPrefsBackgroundColor(promoCheckBox.isChecked());
        super.onResume();
        // Runs after super.onResume so focus goes to the email field only when none was stored,
        // otherwise to the password field.
        if (shouldEmailFocus) {
            emailText.requestFocus();
        } else {
            passwordText.requestFocus();
        }
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // The screen always reopens on the sign-in page, whichever page was showing before.
        setFlipperTo(LOGIN_PAGE_ID);
    }

    /**
     * Routes by AIM_FLAG, then resets the flag and finishes, so this screen is closed after every
     * successful sign-in whatever the destination.
     */
    public void switchActivityToTurn() {
        dismissKeyBoard();
        switch (AIM_FLAG) {
            case NORMAL_SIGNIN_FLAG:
                // Returns RESULT_OK with the launching intent to a caller that started this screen
                // for a result.
                setResult(Activity.RESULT_OK, getIntent());
                break;
            case FROM_HELP_CENTER_FLAG:
            	Intent intent = new Intent(this, MyAccountActivity.class);
            	intent.putExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
                startActivity(intent);
                break;
        	case TO_MYLIST_FLAG:
                GotoMyListActivity(false);
                break;
        	case FROM_MYLIST_FLAG:
        	// Both list flags open EasyReorderActivity; only the save-for-later flag adds
        	// isPDP=true.
        	case FROM_MYLIST_TO_SAVE_FOR_LATER_FLAG:
        		Intent myListIntent = new Intent(this, EasyReorderActivity.class);
        		if (AIM_FLAG == FROM_MYLIST_TO_SAVE_FOR_LATER_FLAG) {
        			myListIntent.putExtra("isPDP", true);
                }
        		myListIntent.putExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
        		startActivity(myListIntent);
        		break;
        	case FROM_PAYMENT_FLAG:
        		Intent reviewOrderIntent = new Intent(this, ReviewOrderActivity.class);
        		reviewOrderIntent.putExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
        		startActivity(reviewOrderIntent);
        		break;
        	case FROM_PAYPAL_FLAG:
        		Intent paypalIntent = new Intent(this, WebViewActivity.class);
        		paypalIntent.putExtra("ispaypal", true);
        		startActivity(paypalIntent);
        		break;
            case TO_BABY_REGISTRY:
                new BabyRegistryUtil().action(this);
                break;
            case SAVE_FOR_LAYTER_TO_PDP:
                SaveForLaterUtil.gotoPDP(this);
                break;
            case BABY_REGISTRY_TO_PDP:
                BabyRegistryUtil.gotoPDP(this);
                break;                
            default:
                startActivity(IntentHelper.createHomeScreenIntent(this));
                break;
        }
        setToNormal();
        finish();
    }

    /**
     * A task of 0 skips straight to normal routing. In the cart flow TASK_REGISTRATION_CUSTOMER
     * opens AddressActivity with isFromCartPage; any other nonzero task in the cart flow just
     * resets and finishes without starting anything.
     */
    public void switchActivityToTurn(int task) {
        if (task != 0) {
            switch (AIM_FLAG) {
                case FROM_CART_FLAG:
                    if (task == TASK_REGISTRATION_CUSTOMER) {
                        Intent intent = new Intent(LoginActivity.this, AddressActivity.class);
                        intent.putExtra("isFromCartPage", true);
                        startActivity(intent);
                    }
                    setToNormal();
                    finish();
                    return;
                default:
                    break;
            }
        }
        // Every case not handled above, including the cart flow with task 0, ends in the normal
        // routing.
        switchActivityToTurn();
    }

    @Override
    protected void onRestart() {
        setFlipperTo(LOGIN_PAGE_ID);
        
        super.onRestart();
    }

    /**
     * The null checks allow calls before onCreate has looked up the buttons.
     */
    public void setViewEnable(boolean enable) {
        if (loginButton != null) {
            loginButton.setEnabled(enable);
        }
        if (registerButton != null) {
            registerButton.setEnabled(enable);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setFlipperTo(LOGIN_PAGE_ID);
        mDrawerLayout.closeDrawers();
    }

    /**
     * Page 0 gets the sign-in title and a create-account button; any other value gets the register
     * title, so the toolbar button always names the other page. Each call also records a screen
     * view.
     */
    public void setFlipperTo(int page_id) {
        int title, button_text;

        if (page_id == 0) {
            title         = R.string.sign_in;
            button_text   = R.string.create_account;
        } else {            
            title         = R.string.screen_name_register;
            button_text   = R.string.sign_in;
        }
        
        AppTracker.trackScreen(title);
        toolbar.setTitle(title);
        mCreateAccountBtn.setText(button_text);
        
        flipper.setDisplayedChild(page_id);
    }


    /**
     * Buttons are disabled first and re-enabled on a validation failure; messageID 0 means the
     * input passed. Sign-in only checks that the password is non-empty, unlike registration's
     * format check, so an empty password shows password_format.
     */
    final void logInAction() {
        setViewEnable(false);
        dismissKeyBoard();
        final String email = emailText.getText().toString().trim();
        final String passwordString = passwordText.getText().toString();
        int messageID = 0;
        if (!Regex.isEmail(email)) {
            messageID = R.string.valid_email;
        } else if (TextUtils.isEmpty(passwordString)) {
            messageID = R.string.password_format;
        }

        if (messageID > 0) {
            DialogUtil.showOneButtonAlert(this, messageID);
            setViewEnable(true);
        } else {
            // The email is stored before the request, so the next visit prefills it even if this
            // sign-in fails.
            user.setLocalAccountEmail(email);
            showProgress();
            try {
                login(URLEncoder.encode(email, "utf-8"), URLEncoder.encode(passwordString, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                AppLogger.logException(e);
                DialogUtil.showOneButtonAlert(this, R.string.unexpected_error);
            }
        }
    }

    /**
     * The cursor position is read before the transformation is swapped and put back when the field
     * has focus; a null button leaves the toggle label alone.
     */
    final void initPasswordType(final EditText edittext, final Button button) {
        final int selectionStart = edittext.getSelectionStart();
        edittext.setTransformationMethod(user.shouldShowPassword()
                ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        if (edittext.hasFocus()) {
            edittext.setSelection(selectionStart);
        }
        if (button != null) {
            button.setText(getString(user.shouldShowPassword() ? R.string.hide : R.string.show));
        }
    }
    
    /**
     * Does nothing outside the wag app. Otherwise a false argument greys the rows and makes the
     * boxes unclickable, a true argument makes them clear and clickable, and every call unchecks
     * all six.
     */
    final void setWagEmailPrefsBackgroundColor(boolean isViewEnabled) {
        if (SiteUtil.isWagApp()) {
            // set the background color
            mExtraEmailPreferences.setBackgroundColor(
                    getResources().getColor(
                            isViewEnabled ? android.R.color.transparent : R.color.secondary_gray_bg));
            // set if clickable and clear the selection
            for (CheckBox checkbox : checkBoxArray) {
                checkbox.setClickable(isViewEnabled);
                checkbox.setChecked(false);
            }
        }
    } 
}
