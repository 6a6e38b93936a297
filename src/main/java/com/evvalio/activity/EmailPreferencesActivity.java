/*
 * Loads the signed-in customer's email preferences, shows them in an expandable list with an
 * unsubscribe-all switch in the list header, and posts the edited values back to the server.
 * onCreate builds the views and calls loadAllInfo. A successful response is stored in
 * mEmailPreferencesInf and mirrored into the switch. processData, with processWagData for the one
 * site that has per-pet options, then turns it into the PreferenceSiteInfo list the adapter shows.
 * savePrefrencesRequest later reads that same mSiteInfoList back, and the footer button does
 * nothing until the first load has succeeded.
 */
package com.evvalio.activity;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.customer.EmailPreferencesResponse;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.adapter.EmailPreferencesAdapter;
import com.evvalio.model.EmailPreferencesInf;
import com.evvalio.model.PreferenceSiteInfo;
import com.evvalio.model.PreferenceSiteInfo.WagEmailPromoInfo;
import com.evvalio.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmailPreferencesActivity extends SearchEnabledActivity {

    protected ExpandableListView mExpandableListView;

    protected Button mFooterButton;
    protected SwitchCompat mSwitch;

    protected EmailPreferencesAdapter mAdapter;

    /**
     * Null until the first successful load, and the footer button checks this before saving. The
     * switch listener writes into it, so it also holds the unsaved unsubscribe choice.
     */
    protected EmailPreferencesInf mEmailPreferencesInf;

    /**
     * Rebuilt by processData in the order of the site_list_email_prefs array. The adapter is given
     * this list, and savePrefrencesRequest reads it back when saving.
     */
    protected List<PreferenceSiteInfo> mSiteInfoList;
    /**
     * Set to the entry that matched the per-pet site case. It stays null if that name is not in
     * the array, and then saving skips the pet validation.
     */
    protected PreferenceSiteInfo mWagSiteInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.email_preferences_main_layout, mMainLayout);
        mExpandableListView = (ExpandableListView) findViewById(android.R.id.list);
        // Inflated with the list as parent but not attached, so its layout params suit the list;
        // it is attached as a header below.
        View header = getLayoutInflater().inflate(R.layout.email_preference_header_layout, mExpandableListView, false);
        mSwitch = (SwitchCompat) header.findViewById(R.id.switch_button);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means unsubscribe from everything. "Y" is stored, and
                // savePrefrencesRequest then sends no per-site values.
                mEmailPreferencesInf.UnsubscribeEmailOptIn = isChecked ? "Y" : "N";
                mAdapter.setUnsubscribe(mEmailPreferencesInf.UnsubscribeEmailOptIn);
            }
        });
        // Added here, before processData calls setAdapter, because older ListView versions only
        // accept header views before the adapter is set.
        mExpandableListView.addHeaderView(header);
        mAdapter = new EmailPreferencesAdapter(this);
        mFooterButton = (Button) findViewById(R.id.button);
        mFooterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There is nothing to save until loadAllInfo has succeeded.
                if (mEmailPreferencesInf == null) {
                    return;
                }
                // Pet validation only runs when the per-pet site is in the list. If the check
                // fails, an alert is shown and nothing is sent.
                if (mWagSiteInfo == null || mWagSiteInfo.validateWagEmailPreferences()) {
                    AppTracker.trackEvent(R.string.event_category_account, R.string.event_action_save_email_preferences, "", 0L);
                    savePrefrencesRequest();
                } else {
                    DialogUtil.showOneButtonAlert(EmailPreferencesActivity.this,
                            getString(R.string.choose_a_pet));
                }
            }
        });
        loadAllInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();

        AppTracker.trackScreen(R.string.screen_name_email_preferences);
    }

    /**
     * Fetches the preferences for the app's site param through a session API request, with
     * progress shown until a response or a non-session error arrives. When an expired session is
     * restored, onSessionRetrieved calls this method again, so the whole load starts over.
     */
    final void loadAllInfo() {
        showProgress();

        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteParam());
        RequestFactory.<EmailPreferencesResponse> createAndExecuteSessionApiRequest(EmailPreferencesResponse.class,
                R.string.api_email_preferences, params, new Listener<EmailPreferencesResponse>() {

                    @Override
                    public void onResponse(EmailPreferencesResponse response) {

                        dismissProgress();

                        // A null response, a non-zero Action or a missing preferences object
                        // leaves the list without an adapter and mEmailPreferencesInf unchanged.
                        if (response != null && response.Action == 0 && response.EmailPreferencesInf != null) {
                            // This is assigned before setChecked because setChecked fires the
                            // switch listener whenever the state changes, and that listener writes
                            // into this object.
                            mEmailPreferencesInf = response.EmailPreferencesInf;
                            // A value other than "N" or "Y" leaves the switch in its current
                            // state.
                            if (mEmailPreferencesInf.UnsubscribeEmailOptIn.equals("N")) {
                                mSwitch.setChecked(false);
                            } else if (mEmailPreferencesInf.UnsubscribeEmailOptIn.equals("Y")) {
                                mSwitch.setChecked(true);
                            }
                            processData();
                        }
                    }

                }, new SessionExpiredErrorListener(this, false) {

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                        dismissProgress();
                    }

                    @Override
                    public void onSessionRetrieved() {
                        loadAllInfo();
                    }

                });
    }

    /**
     * Builds a new mSiteInfoList, one entry per name in site_list_email_prefs, copying that site's
     * promo frequency and partner opt-in from CustomerSignUpSpecialOffer. siteParam comes from a
     * string resource and later forms the save keys. A name with no matching case still adds an
     * entry whose fields stay unset. At the end, the unsubscribe flag and the list are given to
     * the adapter, and the adapter is attached to the list view.
     */
    public void processData() {
        mSiteInfoList = new ArrayList<PreferenceSiteInfo>();
        String[] siteNames = getResources().getStringArray(R.array.site_list_email_prefs);
        PreferenceSiteInfo siteInfo;
        for (String siteName : siteNames) {
            siteInfo = new PreferenceSiteInfo();
            switch (siteName) {
            case "Diapers.com":
                siteInfo.siteName = siteName;
                siteInfo.siteParam = getString(R.string.diapers_name);
                siteInfo.promoEmailFrequency = mEmailPreferencesInf.CustomerSignUpSpecialOffer.DiapersPromoEmailFrequency;
                siteInfo.partnerEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.DiaperPartnerEmailOptIn;
                break;
            case "Soap.com":
                siteInfo.siteName = siteName;
                siteInfo.siteParam = getString(R.string.soap_name);
                siteInfo.promoEmailFrequency = mEmailPreferencesInf.CustomerSignUpSpecialOffer.SoapPromoEmailFrequency;
                siteInfo.partnerEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.SoapPartnerEmailOptIn;
                break;
            case "BeautyBar.com":
                siteInfo.siteName = siteName;
                siteInfo.siteParam = getString(R.string.beautybar_desc);
                siteInfo.promoEmailFrequency = mEmailPreferencesInf.CustomerSignUpSpecialOffer.BeautyBarPromoEmailFrequency;
                siteInfo.partnerEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.BeautyBarPartnerEmailOptIn;
                break;
            case "Wag.com":
                siteInfo.siteName = siteName;
                siteInfo.siteParam = getString(R.string.wag_name);
                siteInfo.promoEmailFrequency = mEmailPreferencesInf.CustomerSignUpSpecialOffer.WagPromoEmailFrequency;
                siteInfo.partnerEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.WagPartnerEmailOptIn;
                // Only this entry gets a promoInfos list. On save it is only iterated for the
                // entry whose siteName equals the wag_com string.
                siteInfo.promoInfos = new ArrayList<WagEmailPromoInfo>();
                // Kept so the footer button can validate the pet choices before saving.
                mWagSiteInfo = siteInfo;
                processWagData(siteInfo.promoInfos);
                break;
            case "YoYo.com":
                siteInfo.siteName = siteName;
                siteInfo.siteParam = getString(R.string.yoyo_name);
                siteInfo.promoEmailFrequency = mEmailPreferencesInf.CustomerSignUpSpecialOffer.YoYoPromoEmailFrequency;
                siteInfo.partnerEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.YoYoPartnerEmailOptIn;
                break;
            case "Casa.com":
                siteInfo.siteName = siteName;
                siteInfo.siteParam = getString(R.string.casa_name);
                siteInfo.promoEmailFrequency = mEmailPreferencesInf.CustomerSignUpSpecialOffer.CasaPromoEmailFrequency;
                siteInfo.partnerEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.CasaPartnerEmailOptIn;
                break;
            case "AfterSchool.com":
                siteInfo.siteName = siteName;
                siteInfo.siteParam = getString(R.string.afterschool_name);
                siteInfo.promoEmailFrequency = mEmailPreferencesInf.CustomerSignUpSpecialOffer.AfterSchoolPromoEmailFrequency;
                siteInfo.partnerEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.AfterSchoolPartnerEmailOptIn;
                break;
            case "VineMarket.com":
                siteInfo.siteName = siteName;
                siteInfo.siteParam = getString(R.string.vine_name);
                siteInfo.promoEmailFrequency = mEmailPreferencesInf.CustomerSignUpSpecialOffer.VinePromoEmailFrequency;
                siteInfo.partnerEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.VinePartnerEmailOptIn;
                break;
            case "Look.com":
                siteInfo.siteName = siteName;
                siteInfo.siteParam = getString(R.string.look_name);
                siteInfo.promoEmailFrequency = mEmailPreferencesInf.CustomerSignUpSpecialOffer.LookPromoEmailFrequency;
                siteInfo.partnerEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.LookPartnerEmailOptIn;
                break;
            default:
                break;
            }
            mSiteInfoList.add(siteInfo);
        }
        // Passed again here because the switch listener does not fire when setChecked leaves the
        // state unchanged.
        mAdapter.setUnsubscribe(mEmailPreferencesInf.UnsubscribeEmailOptIn);
        mAdapter.setList(mSiteInfoList);
        mExpandableListView.setAdapter(mAdapter);
    }

    /**
     * Appends one WagEmailPromoInfo per name in pet_category to the given list. Each integer flag
     * becomes "Y" when it equals 1 and "N" otherwise; for example, a Cat flag of 0 becomes "N".
     * "Small Pet" reads the SmallAnimal flag. A name with no case still adds an entry with no pet
     * name or opt-in set.
     */
    public void processWagData(ArrayList<WagEmailPromoInfo> promoInfos) {
        String[] petNames = getResources().getStringArray(R.array.pet_category);
        WagEmailPromoInfo promoInfo;
        for (String petName : petNames) {
            promoInfo = new WagEmailPromoInfo();
            switch (petName) {
            case "Dog":
                promoInfo.petName = petName;
                promoInfo.promoEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.WagPetPromoEmailOptIn_Dog == 1 ? "Y"
                        : "N";
                break;
            case "Cat":
                promoInfo.petName = petName;
                promoInfo.promoEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.WagPetPromoEmailOptIn_Cat == 1 ? "Y"
                        : "N";
                break;
            case "Bird":
                promoInfo.petName = petName;
                promoInfo.promoEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.WagPetPromoEmailOptIn_Bird == 1 ? "Y"
                        : "N";
                break;
            case "Fish":
                promoInfo.petName = petName;
                promoInfo.promoEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.WagPetPromoEmailOptIn_Fish == 1 ? "Y"
                        : "N";
                break;
            case "Reptile":
                promoInfo.petName = petName;
                promoInfo.promoEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.WagPetPromoEmailOptIn_Reptile == 1 ? "Y"
                        : "N";
                break;
            case "Small Pet":
                promoInfo.petName = petName;
                promoInfo.promoEmailOptIn = mEmailPreferencesInf.CustomerSignUpSpecialOffer.WagPetPromoEmailOptIn_SmallAnimal == 1 ? "Y"
                        : "N";
                break;
            default:
                break;
            }
            promoInfos.add(promoInfo);
        }
    }

    /**
     * Posts the edited preferences. After a session refresh, onSessionRetrieved reruns this
     * method, which rebuilds params from the current state. A response with Action 0 closes the
     * screen; any other Action only hides the progress.
     */
    final void savePrefrencesRequest() {
        showProgress();
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("site", SiteUtil.getApplicationSiteParam());
        params.put("UnsubscribeAll", mEmailPreferencesInf.UnsubscribeEmailOptIn);
        // This flag is sent as "N" on every save.
        params.put("CustomerFamilyhoodEmailOptIn", "N");
        // Per-site keys are only added when not unsubscribing from everything. With "Y", only
        // site, UnsubscribeAll and the fixed flag are sent.
        if (mEmailPreferencesInf.UnsubscribeEmailOptIn.equals("N")) {
            for (PreferenceSiteInfo siteInfo : mSiteInfoList) {
                // The keys are format strings filled with siteParam, so each site gets its own
                // promo key and partner key.
                params.put(getString(R.string.site_promo, siteInfo.siteParam), siteInfo.promoEmailFrequency);
                params.put(getString(R.string.site_partner, siteInfo.siteParam), siteInfo.partnerEmailOptIn);
                if (siteInfo.siteName.equals(getString(R.string.wag_com))) {
                    for (WagEmailPromoInfo promoInfo : siteInfo.promoInfos) {
                        // The pet whose name equals the small_pet string is keyed as SmallAnimal,
                        // the same suffix as the response's flag field. Other pets use their name
                        // as it is; for example, Dog gives wag_site_promo formatted with Dog.
                        params.put(getString(R.string.wag_site_promo, promoInfo.petName.equals(getString(R.string.small_pet)) ? "SmallAnimal" : promoInfo.petName), promoInfo.promoEmailOptIn);
                    }
                }
            }                        
        }
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
                R.string.api_save_preferences, params, new Listener<ActionResponse>() {

            @Override
            public void onResponse(ActionResponse response) {
                dismissProgress();
                if (response.Action == 0) {
                    finish();
                }
            }
        }, new SessionExpiredErrorListener(this) {

            @Override
            public void onOtherErrorResponse(VolleyError error) {

            }

            @Override
            public void onSessionRetrieved() {
                savePrefrencesRequest();
            }

        });
    }

    /**
     * The position is a group index passed straight to the list view. An expand value of true
     * opens the group, and false closes it.
     */
    public void collapseOrExpandGroup(int adapterPosition, boolean expand) {
        if (expand) {
            mExpandableListView.expandGroup(adapterPosition);
        } else {
            mExpandableListView.collapseGroup(adapterPosition);
        }
    }
}
