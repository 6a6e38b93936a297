/*
 * Collects the registry's visibility choice and three opt-in options, then sends them either to
 * the create-registry endpoint or, when started with the isToEdit extra, to the save-preference
 * endpoint. In edit mode, setUpViews reads the "profile" parcelable first, and the radio and
 * checkbox setup then prefill the controls from it. When the response action is 0, edit mode
 * returns RESULT_OK and finishes, while create mode marks the user as having a registry and hands
 * navigation to BabyRegistryUtil. Any other action value shows an alert, and a missing session
 * sends the user to login.
 */
package com.evvalio.babyregistry.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.babyregistry.BabyRegistryProfileResponse;
import com.dalrodex.text.LegalTextHelper;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.LoginActivity;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.util.DialogUtil;

import java.util.HashMap;

/**
 * Show some options of baby registry for opt-in
 */
public class BabyRegistryOptionsActivity extends SearchEnabledActivity {
    /* CheckBox list */
    CheckBox[] other_option_checkboxes;
    /* RadioButton list */
    RadioButton[] access_radiobuttons;
    /* Button to create the registry or save the options */
    Button create_btn;
    /* RadioGroup */
    RadioGroup radioGroup;
    
    BabyRegistryUtil brUtil;
    
    /**
     * Read from the intent with a default of false; it chooses the endpoint, the titles and
     * whether controls are prefilled.
     */
    boolean isToEdit;
    /* The profile for editing the options */
    private BabyRegistryProfileResponse profile;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id));
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.babyregistry_options_layout, mMainLayout);
        brUtil = new BabyRegistryUtil();
        setUpViews();
    }

    /**
     * Set up the UI
     */
    public void setUpViews() {
        actionBar.setTitle(R.string.create_baby_registry_3);
        
        TextView legal_text = (TextView) findViewById(R.id.legal_text);
        legal_text.setMovementMethod(LinkMovementMethod.getInstance());
        // The terms link is the site string plus the terms path, and LinkMovementMethod makes the
        // resulting span clickable.
        URLSpan link = new URLSpan(getString(R.string.site_string) + getString(R.string.mweb_baby_registry_tc));
        CharSequence babyRegistryLegalString = LegalTextHelper.getBabyRegistryLegalString(this,link);
        legal_text.setText(babyRegistryLegalString);
        
        initCreateBtn();
        
        // Must be read before initRadioButton and initOtherOptionCheckBox, because both use
        // isToEdit and profile.
        isToEdit = getIntent().getBooleanExtra("isToEdit", false);
        if(isToEdit){
            profile = getIntent().getParcelableExtra("profile");
            actionBar.setTitle(R.string.profile_options);
            create_btn.setText(R.string.profile_btn_text);
        }
        
        initRadioButton();
        
        initOtherOptionCheckBox();
    }
    
    private void initCreateBtn(){
        create_btn = (Button) findViewById(R.id.bottom_button);
        create_btn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                createBabyRegistry();
                // Progress is shown after the request is queued; the response or login callback
                // dismisses it.
                showProgress();
            }
        });
    }

    /**
     * Initialize request params and send the request
     * @see ActionResponse
     */
    protected void createBabyRegistry() {
        HashMap<String, Object> request = new HashMap<String, Object>();
        request.put("site", SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        // "Y" when the first radio button is checked; the prefill maps a true
        // BabyRegistryVisibility to that same button, so values round-trip.
        request.put("babyRegistryVisibility", getYorN(access_radiobuttons[0].isChecked()));
        // Checkbox 2 maps to hideFromSearchEngines, checkbox 0 to AvailableForRegistry and
        // checkbox 1 to isThebumpEmail, the same order initOtherOptionCheckBox uses for
        // prefilling.
        request.put("hideFromSearchEngines", getYorN(other_option_checkboxes[2].isChecked()));
        request.put("AvailableForRegistry", getYorN(other_option_checkboxes[0].isChecked()));
        request.put("isThebumpEmail", getYorN(other_option_checkboxes[1].isChecked()));
        
        int ResId = isToEdit ? R.string.api_babyregistry_save_preference : R.string.api_create_registry;
        
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, ResId, request, new Listener<ActionResponse>() {

            @Override
            public void onResponse(ActionResponse response) {
                dismissProgress();
                // Action 0 means success and is tracked with the same event in both modes.
                if (response.Action == 0) {
                    AppTracker.trackEvent(R.string.baby_registry_title, R.string.create_babyregistry, "", 0L);
                    if(isToEdit){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        user.setHasBabyRegistry(true);
                        brUtil.turnActivityByAimFlag(BabyRegistryOptionsActivity.this);
                    }                   
                } else {
                    DialogUtil.showOneButtonAlert(BabyRegistryOptionsActivity.this, R.string.require_failed);
                }

            }
        }, new LoginRequiredErrorListener(BabyRegistryOptionsActivity.this) {

            @Override
            public void onOtherErrorResponse(VolleyError error) {
            }

            @Override
            public void onLoginRequired() {
                dismissProgress();
                // Edit mode passes a different login target than create mode.
                gotoLoginPage(BabyRegistryOptionsActivity.this, isToEdit ? 2013 : LoginActivity.TO_BABY_REGISTRY);
            }

            @Override
            public void onSessionRetrieved() {
                // Resends with the current state of the controls once the session is back.
                createBabyRegistry();
            }
        });
    }

    private void initOtherOptionCheckBox() {
        other_option_checkboxes = new CheckBox[3];
        for (int i = 0; i < other_option_checkboxes.length; i++) {
            // Assumes the three checkbox ids are consecutive integers starting at row_checkbox_1;
            // the radio buttons below rely on the same pattern from radio_0.
            other_option_checkboxes[i] = (CheckBox) findViewById(R.id.row_checkbox_1 + i);
        }
        // Makes links inside the text of checkbox 1 clickable.
        other_option_checkboxes[1].setMovementMethod(LinkMovementMethod.getInstance());
        
        // Only edit mode prefills; in create mode the layout's default states stay.
        if (isToEdit) {
            other_option_checkboxes[0].setChecked(profile.AvailableForRegistry);
            other_option_checkboxes[1].setChecked(profile.ThebumpEmailOptIn);
            other_option_checkboxes[2].setChecked(profile.HideFromSearchEngines);
        }
    }
    
    private void initRadioButton() {
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        access_radiobuttons = new RadioButton[2];
        for (int i = 0; i < access_radiobuttons.length; i++) {
            access_radiobuttons[i] = (RadioButton) findViewById(R.id.radio_0 + i);
        }

        //check the radiobutton in edit profile
        if (isToEdit) {
            // True visibility selects button 0 and false selects button 1.
            int index = profile.BabyRegistryVisibility ? 0 : 1;
            access_radiobuttons[index].setChecked(true);
        }
    }
    
    private String getYorN(boolean flag) {
        // Maps true to "Y" and false to "N", the form every option in the request uses.
        return flag ? "Y" : "N";
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppTracker.trackScreen(R.string.create_baby_registry_3);
    }
}
