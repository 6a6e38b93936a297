/*
 * Edits a shipping address in an EditAddressFragment and sends it for the baby registry.
 * IS_CHECK_ABOUT_YOU picks the mode, which sets the title, the button label, the endpoint, what
 * success does and the login request code. The address is the ARGS_EXTRA one or a new empty one,
 * and the button sends it only once the fragment reports it valid; a recovered session sends it
 * again.
 */
package com.evvalio.babyregistry.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.fragment.account.EditAddressFragment;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.LoginActivity;
import com.evvalio.model.CustomerAddress;
import com.evvalio.util.DialogUtil;

/**
 * "About you", the registry's shipping address. With IS_CHECK_ABOUT_YOU it is step 1 of creating
 * a registry: a new address, then step 2 (AboutBabyActivity). With ARGS_EXTRA (the profile's
 * address) it edits that address and returns RESULT_OK.
 */
public class AboutYouActivity extends SearchEnabledActivity {

    boolean isCheckAboutYou;
    CustomerAddress mAddress;
    EditAddressFragment mAddressInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // baby registry always uses the diapers site
        getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id));
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.customer_address, mMainLayout);

        isCheckAboutYou = getIntent().getBooleanExtra("IS_CHECK_ABOUT_YOU", false);
        mAddress = getIntent().getParcelableExtra("ARGS_EXTRA");
        // Without ARGS_EXTRA a blank address is used, so the fragment and the request always get a
        // non-null address.
        if (mAddress == null) {
            mAddress = new CustomerAddress();
        }
        actionBar.setTitle(isCheckAboutYou ? R.string.create_baby_registry_1 : R.string.profile_about_you);

        TextView header = (TextView) findViewById(R.id.list_header_title);
        header.setText(R.string.select_registry_address);
        header.setVisibility(View.VISIBLE);
        // The default-address button is hidden on this screen.
        findViewById(R.id.set_default_btn).setVisibility(View.GONE);

        // The fragment is given mAddress, and saveAboutYou sends mAddress itself, not anything
        // read back from the fragment.
        mAddressInput = EditAddressFragment.newInstance(mAddress);
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.widget_frame, mAddressInput).commit();

        Button button = (Button) findViewById(R.id.add_button);
        button.setText(isCheckAboutYou ? R.string.registry_next : R.string.profile_btn_text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed first; an address the fragment rejects sends no request.
                dismissKeyBoard();
                if (mAddressInput.isAddressValid()) {
                    saveAboutYou();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppTracker.trackScreen(isCheckAboutYou ? R.string.create_baby_registry_1 : R.string.profile_about_you);
    }

    /**
     * Sends the address: checked for a new registry, saved for an existing one.
     */
    protected void saveAboutYou() {
        showProgress();
        // Both modes build the same params from mAddress and the site; only the endpoint differs.
        int urlId = isCheckAboutYou ? R.string.api_check_about_you_for_nc : R.string.api_check_about_save_addr;
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, urlId,
                ApiParams.BabyRegistry.getParams(mAddress, SiteUtil.getSiteParamBySiteIndex(currentSiteIndex)),
                new Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        dismissProgress();
                        if (response.Action == 0) {
                            // Create mode moves on to step 2 and leaves this screen in the back
                            // stack; edit mode returns RESULT_OK.
                            if (isCheckAboutYou) {
                                startActivity(new Intent(AboutYouActivity.this, AboutBabyActivity.class));
                            } else {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } else {
                            DialogUtil.showOneButtonAlert(AboutYouActivity.this,
                                    TextUtils.isEmpty(response.Message) ? getString(R.string.require_failed)
                                            : response.Message);
                        }
                    }
                }, new LoginRequiredErrorListener(this) {
                    @Override
                    public void onLoginRequired() {
                        dismissProgress();
                        // The login request code is chosen by mode, paired the other way round
                        // from AboutBabyActivity.
                        gotoLoginPage(AboutYouActivity.this, isCheckAboutYou ? LoginActivity.TO_BABY_REGISTRY : 2013);
                    }

                    @Override
                    public void onSessionRetrieved() {
                        // The retry sends mAddress as it is at that moment and shows progress
                        // again.
                        saveAboutYou();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                    }
                });
    }
}
