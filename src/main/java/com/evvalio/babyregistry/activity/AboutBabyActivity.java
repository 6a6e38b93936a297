/*
 * Collects the baby's due date, boy and girl counts and multiples flag, and in edit mode fills
 * them from the profile extra first. The dueDate field holds the date as it is sent, in
 * DATE_PATTERN form, while dueDateText shows a long US form of the same date. setDueDate keeps the
 * two in step, and the date picker writes through it. The bottom button requires a due date, then
 * saveAboutBaby posts to one of two endpoints chosen by isToEdit, and posts again after a
 * login-required reply once the session is recovered.
 */
package com.evvalio.babyregistry.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.activity.SearchEnabledActivity;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.ApiParams;
import com.dalrodex.api.dalrodex.listener.LoginRequiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.api.dalrodex.response.babyregistry.BabyRegistryProfileResponse;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.activity.LoginActivity;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.util.DialogUtil;
import com.evvalio.widget.GenderQuanityLayout;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * "About baby": due date, how many boys and girls, and multiples. Without isToEdit it is step 2 of
 * creating a registry and leads on to step 3 (BabyRegistryOptionsActivity); with isToEdit it edits
 * the "profile" extra's values and returns RESULT_OK.
 */
public class AboutBabyActivity extends SearchEnabledActivity {

    /**
     * The due date as sent and as the profile holds it before its "T".
     */
    private static final String DATE_PATTERN = "MM/dd/yyyy";

    boolean isToEdit;
    BabyRegistryProfileResponse profile;
    TextView dueDateText;
    GenderQuanityLayout boysLayout;
    GenderQuanityLayout girlsLayout;
    CheckBox multiplesCheckBox;
    /**
     * Empty until a date is chosen or read from the profile.
     */
    String dueDate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // baby registry always uses the diapers site
        getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id));
        // The site extra is written before super.onCreate, so it is already on the intent while
        // the base class sets up.
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.babyregistry_aboutbaby_layout, mMainLayout);

        isToEdit = getIntent().getBooleanExtra("isToEdit", false);
        actionBar.setTitle(isToEdit ? R.string.profile_about_baby : R.string.create_baby_registry_2);

        dueDateText = (TextView) findViewById(R.id.text_view);
        boysLayout = (GenderQuanityLayout) findViewById(R.id.boys_quanity_layout);
        girlsLayout = (GenderQuanityLayout) findViewById(R.id.girls_quanity_layout);
        multiplesCheckBox = (CheckBox) findViewById(R.id.row_checkbox);
        // Both counts start at zero, so a new registry sends 0 boys and 0 girls unless they are
        // changed; edit mode overwrites them from the profile below.
        boysLayout.setCount(0);
        girlsLayout.setCount(0);

        if (isToEdit) {
            profile = getIntent().getParcelableExtra("profile");
            if (!TextUtils.isEmpty(profile.DueDate)) {
                // Only the text before the first "T" is kept, so a date-time value is cut to its
                // date part, and a value with no "T" is used whole.
                setDueDate(profile.DueDate.split("T")[0]);
            }
            boysLayout.setCount(profile.Boys);
            girlsLayout.setCount(profile.Girls);
            multiplesCheckBox.setChecked(profile.IsMultiples);
        }

        dueDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });

        Button button = (Button) findViewById(R.id.bottom_button);
        button.setText(isToEdit ? R.string.profile_btn_text : R.string.registry_next);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the due date is required; zero boys and zero girls pass this check.
                if (TextUtils.isEmpty(dueDate)) {
                    DialogUtil.showOneButtonAlert(AboutBabyActivity.this, R.string.select_due_date_hint);
                } else {
                    saveAboutBaby();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppTracker.trackScreen(isToEdit ? R.string.profile_about_baby : R.string.create_baby_registry_2);
    }

    /**
     * The sent value and the shown text come from the same string, so every due-date change must
     * go through here rather than setting dueDate alone.
     */
    final void setDueDate(String date) {
        dueDate = date;
        dueDateText.setText(BabyRegistryUtil.getUSDate(date, DateFormat.LONG));
    }

    /**
     * Opens on the chosen due date, or on today when there is none.
     */
    final void showDatePicker() {
        // A fixed US locale keeps parsing and formatting in the same digit layout whatever the
        // device settings; the instance is final because the date listener below reuses it.
        final SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(dueDate)) {
            try {
                // A profile date in another layout fails here and the picker opens on today, while
                // dueDate keeps that value until a new date is set.
                calendar.setTime(format.parse(dueDate));
            } catch (ParseException e) {
                // An unreadable date opens the picker on today.
                AppLogger.logException(e);
            }
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // DatePicker months and Calendar months are both zero-based, so the month passes
                // through unchanged; the time of day left in the calendar is dropped by
                // DATE_PATTERN.
                chosen.set(year, month, dayOfMonth);
                setDueDate(format.format(chosen.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Sends the baby's details: checked for a new registry, saved for an existing one.
     */
    protected void saveAboutBaby() {
        showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(ApiParams.SITE, SiteUtil.getSiteParamBySiteIndex(currentSiteIndex));
        params.put("dueDate", dueDate);
        params.put("boys", boysLayout.getCount());
        params.put("girls", girlsLayout.getCount());
        // The multiples flag goes through ApiParams.getApiBooleanValue rather than as a Java
        // boolean.
        params.put("isMultiples", ApiParams.getApiBooleanValue(multiplesCheckBox.isChecked()));
        // Create mode only checks the details at this step; edit mode saves them to the existing
        // registry.
        int urlId = isToEdit ? R.string.api_save_baby_info : R.string.api_check_about_baby;
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class, urlId, params,
                new Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse response) {
                        dismissProgress();
                        // Action 0 counts as success; any other value shows the server's message,
                        // or require_failed when that message is empty.
                        if (response.Action == 0) {
                            // In create mode this activity is not finished, so going back from
                            // step 3 returns here with the entered values.
                            if (isToEdit) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                // Step 3 in create mode: no isToEdit.
                                startActivity(new Intent(AboutBabyActivity.this, BabyRegistryOptionsActivity.class));
                            }
                        } else {
                            DialogUtil.showOneButtonAlert(AboutBabyActivity.this,
                                    TextUtils.isEmpty(response.Message) ? getString(R.string.require_failed)
                                            : response.Message);
                        }
                    }
                }, new LoginRequiredErrorListener(this) {
                    @Override
                    public void onLoginRequired() {
                        dismissProgress();
                        // The login request code depends on the mode, paired the other way round
                        // in AboutYouActivity.
                        gotoLoginPage(AboutBabyActivity.this, isToEdit ? 2013 : LoginActivity.TO_BABY_REGISTRY);
                    }

                    @Override
                    public void onSessionRetrieved() {
                        // The retry rereads every field, so changes made meanwhile are sent, and
                        // progress is shown again.
                        saveAboutBaby();
                    }

                    @Override
                    public void onOtherErrorResponse(VolleyError error) {
                    }
                });
    }
}
