/*
 * Home screen base that, on creation, starts the review prompt and update check, tracks the home
 * screen on each start, and gives the home action-bar button a double role.
 */
package com.evvalio.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import com.dalrodex.R;
import com.dalrodex.tracking.AppTracker;
import com.evvalio.crosssite.activity.ShopHomeActivity;
import com.evvalio.util.CheckUpdate;
import com.evvalio.util.ReviewAppUtil;

public abstract class BaseHomeActivity extends ShopHomeActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReviewAppUtil.reviewApp(this);
        CheckUpdate.checkUpdate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppTracker.trackScreen(R.string.home_screen);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button first closes an open end-side drawer. Only when the drawer is closed
        // does it scroll the shop list back to the top, and either way the event is consumed.
        if (item.getItemId() == R.id.actionbar_home) {
            if (mDrawerLayout.isDrawerOpen(Gravity.END)) {
                mDrawerLayout.closeDrawer(Gravity.END);
            }
            else {
                shopview.smoothScrollToPosition(0);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
