/*
 * Base for the app's activities, tracking which site a screen belongs to and passing it on. The
 * site index comes from saved state, else from the launching intent's "SITE_INDEX_EXTRA", else the
 * application default. Every startActivity or startActivityForResult call adds the index when it
 * is absent, so child screens inherit the site. It also supplies a shared progress dialog, login
 * and menu navigation helpers, and activation tracking on resume and pause.
 */
package com.evvalio.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;

import com.dalrodex.R;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.app.DalrodexApplication;
import com.dalrodex.app.User;
import com.dalrodex.app.UserManager;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.util.DialogUtil;
import com.evvalio.util.NetUtil;
import com.evvalio.util.ReviewAppUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Bundle key under which the site index survives recreation. The intent uses the separate
     * "SITE_INDEX_EXTRA" key.
     */
    public static final String SITE_INDEX_KEY = "SITE_INDEX_KEY";

    /**
     * Created lazily by showProgress and reused for the life of the activity.
     */
    protected ProgressDialog progress1;
    public User user;
    public int currentSiteIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(SITE_INDEX_KEY)) {
            currentSiteIndex = savedInstanceState.getInt(SITE_INDEX_KEY);
        }
        else {
            currentSiteIndex = getIntent().getIntExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
        }
        user = UserManager.getUser();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setIntent(intent);
        // Falls back to the current index, so an intent without the extra keeps the site
        // unchanged.
        currentSiteIndex = getIntent().getIntExtra("SITE_INDEX_EXTRA", currentSiteIndex);
    }

    public int getCurrentSiteIndex() {
        return currentSiteIndex;
    }

    public void dismissKeyBoard() {
        try {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The resulting
            // NullPointerException is logged and the keyboard is left alone.
            imm.hideSoftInputFromWindow(
                    getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            AppLogger.logException(e);
        }
    }

    public boolean isActionResponseSuccess(ActionResponse response) {
        // Any non-zero Action counts as failure: its message is shown in an alert that finishes
        // the activity, and false is returned.
        if (response.Action != 0) {
            DialogUtil.showOneButtonAlertWithFinishActivity(this, response.Message);
            return false;
        }
        return true;
    }

    public void gotoLoginPage() {
        gotoLoginPage(LoginActivity.NORMAL_SIGNIN_FLAG);
    }

    public void gotoLoginPage(int aimFlag) {
        gotoLoginPage(null, aimFlag);
    }

    public void gotoLoginPage(BaseActivity context, int aimFlag) {
        // A flag of -1 means no navigation. LoginActivity reads the static AIM_FLAG, so it is set
        // before the login screen starts. The given activity is finished afterwards, and the
        // shorter overloads pass null so the caller stays open.
        if (aimFlag != -1) {
            try {
                LoginActivity.AIM_FLAG = aimFlag;
                startActivity(IntentHelper.createHomeIntent(this, LoginActivity.class));
                if (context != null) {
                    context.finish();
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    public void GotoMyListActivity(boolean isPDP) {
        try {
            // Login is required only when online and signed out; offline, the list screen opens
            // directly. The PDP case uses its own login flag and tells the list screen it came
            // from a product page.
            if (NetUtil.checkNetOnline(this) && !user.isLoggedIn()) {
                gotoLoginPage(isPDP ? LoginActivity.FROM_MYLIST_TO_SAVE_FOR_LATER_FLAG : LoginActivity.FROM_MYLIST_FLAG);
            } else {
                Intent myintent = IntentHelper.createHomeIntent(this, EasyReorderActivity.class);
                if (isPDP) {
                    myintent.putExtra("isPDP", true);
                }
                startActivity(myintent);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void GotoSetActivity() {
        startActivity(IntentHelper.createHomeIntent(this, SettingActivity.class));
    }

    public void GotoBabyRegistryActivity() {
        BabyRegistryUtil babyRegistryUtil = new BabyRegistryUtil();
        babyRegistryUtil.action(this);
    }

    public void GotoAutoShip() {
        // The scheme-host pattern is filled with the site name, and the auto-ship path is
        // appended.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(DalrodexApplication.getSchemeHost(), SiteUtil.getApplicationSiteName())+this.getString(R.string.auto_ship_link))));
    }

    public void showProgress() {
        // The dialog can't be cancelled by the user, so each show needs a matching
        // dismissProgress.
        if (progress1 == null) {
            progress1 = new ProgressDialog(this, R.style.dialogTransparentBackgroundStyle);
            progress1.setCancelable(false);
        }

        try {
            progress1.show();
            // The custom layout is applied after show. A failure here is logged rather than
            // thrown.
            progress1.setContentView(R.layout.my_progress);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public void dismissProgress() {
        try {
            if (progress1 != null && progress1.isShowing()) {
                progress1.dismiss();
            }
        } catch (IllegalStateException e) {
            AppLogger.logException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getClass().getSimpleName();
    }

    protected void onResume() {
        super.onResume();
        NetUtil.offlinePromptMessage(this);
        AppTracker.trackAppActivation(this);
    }

    protected void onPause() {
        super.onPause();
        AppTracker.trackAppDeactivation(this);
    }

    protected void onStop() {
        // Dismissing before stopping keeps the dialog from staying attached to an activity that is
        // no longer visible.
        dismissProgress();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(SITE_INDEX_KEY, currentSiteIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void startActivity(Intent intent) {
        if (!intent.hasExtra("SITE_INDEX_EXTRA")) {
            intent.putExtra("SITE_INDEX_EXTRA", currentSiteIndex);
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (!intent.hasExtra("SITE_INDEX_EXTRA")) {
            intent.putExtra("SITE_INDEX_EXTRA", currentSiteIndex);
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        // App exits are counted only when a home screen that is the last activity of its task is
        // left.
        if (isTaskRoot() && this instanceof BaseHomeActivity) {
            ReviewAppUtil.recordAppExitTimes(this);
        }
        super.onBackPressed();
    }
}
