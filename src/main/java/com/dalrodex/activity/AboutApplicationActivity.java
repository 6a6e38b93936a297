package com.dalrodex.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.dalrodex.R;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;

import java.util.Calendar;

public class AboutApplicationActivity extends NavigationActivity {

    @Override
    public void onCreate(Bundle savInst) {
        super.onCreate(savInst);

        // inflate the legal layout into mMainLayout
        this.getLayoutInflater().inflate(R.layout.legalize_layout, mMainLayout);

        // disable swiping function
        lockRightDrawer();

        final String siteNameCapitalized = SiteUtil.getApplicationSiteName();

        String version;
        try {
            // Reads versionName from this app's own package info; if the lookup throws, the
            // exception is logged and the version shows as "?".
            version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException(e);
            version = "?";
        }

        // Update Description
        final TextView legalText = (TextView) this.findViewById(R.id.legal_text);
        final String format = this.getString(R.string.copyright_string);
        legalText.setText(
                String.format(format, Calendar.getInstance(), siteNameCapitalized,
                              siteNameCapitalized, siteNameCapitalized));

        final TextView versionText = (TextView)this.findViewById(R.id.version_text);
        final String versionFormat = this.getString(R.string.version_string);
        versionText.setText(String.format(versionFormat, version));

        // Writes the site index into this activity's launching intent, so any later getIntent()
        // reads during this activity's life see it.
        this.getIntent().putExtra("SITE_INDEX_EXTRA", SiteUtil.getApplicationSiteIndex());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // track about page activity
        AppTracker.trackScreen(R.string.screen_name_about_activity);
    }
}
