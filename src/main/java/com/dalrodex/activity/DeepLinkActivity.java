package com.dalrodex.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalrodex.util.DeepLinkUtil;
import com.evvalio.activity.BaseActivity;

/**
 * Opens the screen that an in-app link (the intent's data) names, through DeepLinkUtil. A link
 * that names no screen, or no link at all, opens the home screen. A link to a host of no known
 * site opens in the browser, and links resolved through the server (landing pages, product lists,
 * web urls) open their screen later, so this activity then stays until that screen covers it.
 */
public class DeepLinkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = DeepLinkUtil.parseDeepLink(getIntent().getData(), this, true);
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
