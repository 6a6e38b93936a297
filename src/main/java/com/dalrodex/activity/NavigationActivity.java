/*
 * Hosts subclass screens inside a drawer layout with a toolbar, a left navigation list and a right
 * panel. onCreate inflates the shared layout and, only when the toolbar yields an action bar,
 * builds the drawer toggle, a sign-in/sign-out header, the list adapter, a swipe-detecting touch
 * listener and a local receiver for login and logout broadcasts. Taps on list children are routed
 * by child type and navigation offset to account, list, registry, settings or site screens, and
 * then both drawers close. The receivers collected during setup are unregistered in onDestroy.
 */
package com.dalrodex.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.adapter.NavigationAdapter;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.ActionResponse;
import com.dalrodex.app.IntentHelper;
import com.dalrodex.app.NavigationManager;
import com.dalrodex.app.UserManager;
import com.dalrodex.model.SiteInfo;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.view.widget.ExpandedListView;
import com.evvalio.activity.BaseActivity;
import com.evvalio.activity.MyAccountActivity;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.crosssite.activity.ShopHomeActivity;
import com.evvalio.util.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the child click listener so the drawer list can route its taps through onChildClick.
 */
public abstract class NavigationActivity extends BaseActivity implements
ExpandableListView.OnChildClickListener {
    
    /**
     * Receivers registered with LocalBroadcastManager are collected here so onDestroy can
     * unregister each one; being protected, subclasses can add theirs to the same list.
     */
    protected final ArrayList<BroadcastReceiver> mBroadcastReceivers = new ArrayList<>();

    /**
     * When the left drawer opens, reports whether a swipe or a tap opened it, then closes the
     * right drawer so the two drawers are never open together.
     */
    public static class NavigationActionBarToggle extends ActionBarDrawerToggle {

        final NavigationActivity activity;
        public NavigationActionBarToggle(NavigationActivity activity) {
            // Reads activity.mDrawerLayout here, so the drawer layout must be assigned before this
            // constructor runs; onCreate looks it up before calling createActionBarToggle.
            super(activity, activity.mDrawerLayout, R.string.drawer_open, R.string.drawer_close);
            this.activity = activity;
        }

        @Override
        public void onDrawerOpened(View v) {
            // onDrawerOpened fires for both drawers, and only the left one, whose id matches the
            // navigation list, is tracked.
            if (v.getId() == R.id.left_drawer) {
                AppTracker.trackEvent(R.string.navigation, R.string.open_menu,
                        activity.isSwipe? R.string.swipe:R.string.tap, 0L);
                // Clears the flag so a later open by tap is not reported as a swipe.
                activity.isSwipe = false;
                activity.mDrawerLayout.closeDrawer(Gravity.END);
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            // If the home icon is tapped while the right drawer is open, the right drawer closes
            // and the event is consumed instead of toggling the left drawer.
            if(item != null && item.getItemId() == android.R.id.home
                    && activity.mDrawerLayout.isDrawerOpen(Gravity.END)) {
                activity.mDrawerLayout.closeDrawer(Gravity.END);
                return true;
            }
            return super.onOptionsItemSelected(item);

        }
    }

    public DrawerLayout mDrawerLayout;
    public FrameLayout mMainLayout;
    public Toolbar toolbar;

    protected ExpandedListView mNavigation;
    protected FrameLayout mRightLayout;
    protected ActionBarDrawerToggle mDrawerToggle;
    protected NavigationAdapter adapter;
    protected View loginView;
    protected TextView userName;
    protected Button loginButton;
	
	/**
	 * Written by the drawer layout's touch listener on finger-up, then read and cleared by the
	 * toggle in onDrawerOpened.
	 */
	protected boolean isSwipe;
    /**
     * Null when the layout has no toolbar, which is why setActionBarTitle checks it first.
     */
    public ActionBar actionBar;
	
	/**
	 * Subclasses can override this to supply another toggle; onCreate calls it only after
	 * mDrawerLayout is assigned.
	 */
	protected ActionBarDrawerToggle createActionBarToggle() {
		return new NavigationActionBarToggle(this);
	}

    /**
     * Set the title in the ActionBar
     */
    public void setActionBarTitle(String title) {
        if(this.actionBar != null) {
            this.actionBar.setTitle(title);
        }
    }

    /**
     * Sets up the toolbar, the drawers and the navigation list.
     */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_base);
        
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
			//Get Actionbar associated with toolbar
            this.actionBar = getSupportActionBar();
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        
        mMainLayout = (FrameLayout) findViewById(R.id.main_layout);

        mNavigation = (ExpandedListView) findViewById(R.id.left_drawer);
        mRightLayout = (FrameLayout) findViewById(R.id.right_drawer);

        // All drawer setup depends on an action bar; without one, the toggle, adapter and login
        // views stay null.
        if (this.actionBar != null) {
            mDrawerToggle = createActionBarToggle();

            // Inflated against the list for its layout params but not attached to it; it is
            // attached as a header further down.
            loginView = getLayoutInflater().inflate(R.layout.navigation_login, mNavigation, false);
            userName = (TextView) loginView.findViewById(R.id.user_name);
            loginButton = (Button) loginView.findViewById(R.id.login_button);
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The inherited user decides the action: a signed-in user gets a confirmation
                    // dialog whose positive button runs logoutRequest, while a signed-out user is
                    // sent to login and the left drawer closes.
                    if(user.isLoggedIn()) {
                        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logoutRequest();
                            }
                        };
                        DialogUtil.showTwoButtonAlert(NavigationActivity.this, R.string.sign_out_prompt, positiveListener, null);
                    } else {
                        gotoLoginPage();
                        mDrawerLayout.closeDrawer(Gravity.START);
                    }
                }
            });
            // Must run after userName and loginButton are assigned, because setLoginView writes to
            // both.
            setLoginView();
            // The header is added before setAdapter, which older ListView versions require for
            // header views.
            mNavigation.addHeaderView(loginView);
            adapter = new NavigationAdapter(NavigationActivity.this);
            mNavigation.setAdapter(adapter);
		    // Registers the toggle as the drawer listener so open events reach
		    // NavigationActionBarToggle.onDrawerOpened.
		    mDrawerLayout.setDrawerListener(mDrawerToggle);
            // Remembers whether the drawer was opened by a swipe from the edge, for tracking
            mDrawerLayout.setOnTouchListener(new View.OnTouchListener() {
                private float down_x;
                private float up_x;
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        {
                            down_x = event.getX();
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        {
                            up_x = event.getX();
                            // A gesture counts as a swipe only if the press began exactly at x 0
                            // and was released to the right of it. For example, down 0.0 and up
                            // 120 gives true, while down 5.0 and up 120 gives false.
                            isSwipe = (down_x==0.0f && up_x > 0);
                            break;
                        }
                    }
                    // Returning false leaves the event unconsumed, so the drawer still handles the
                    // drag itself.
                    return false;
                }});

		    mNavigation.setOnChildClickListener(this);
            //Init Actionbar
            setActionBarAttributes();
            
            BroadcastReceiver br = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Only a login closes the left drawer. Both actions reload the user, refresh
                    // the autoship flag, redraw the list and update the header.
                    if(intent.getAction().equals("USER_LOGGED_IN")) {
                        mDrawerLayout.closeDrawer(Gravity.START);
                    }
                    
                    //need to reset user information
                    user = UserManager.getUser();
                    NavigationManager.setHasAutoShip(user.hasAutoShipOrders());
                    // The adapter is notified after the autoship flag changes so the list entries
                    // can re-render.
                    adapter.notifyDataSetChanged();
                    setLoginView();
                    
                }
        
            };

            mBroadcastReceivers.add(br);
            IntentFilter iFilter = new IntentFilter();
            iFilter.addAction("USER_LOGGED_IN");
            iFilter.addAction("USER_LOGGED_OUT");
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(br, iFilter);
        }

	}

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //make sure to close drawers on new intent 
        mDrawerLayout.closeDrawers();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled;
        // The toggle gets the first chance at each item. Only when it does not consume the item
        // and the id is actionbar_home does this open the home screen; everything else goes to the
        // superclass.
        if (!mDrawerToggle.onOptionsItemSelected(item) && item.getItemId() == R.id.actionbar_home) {
            Intent intent = IntentHelper.createHomeScreenIntent(this);
            startActivity(intent);
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    public boolean onChildClick(ExpandableListView aExpandableListView,
            View view, int groupPosition, int childPostion, long id) {
        // Child type 0 is a navigation entry and type 1 is a site entry; any other type just falls
        // through to closing the drawers.
        switch (adapter.getChildType(groupPosition, childPostion)) {
            case 0: // navigation entry
                // The child position is translated through NavigationManager.getNavigationOffset,
                // so the list position and the chosen action can differ; offsets outside 0 to 5 do
                // nothing.
                switch (NavigationManager.getNavigationOffset(childPostion)) {
                    case 0: // my list
                        GotoMyListActivity(false);
                        break;
                    case 1: // premium list
                        GotoMyListActivity(true);
                        break;
                    case 2: // autoship
                        GotoAutoShip(); 
                        break;
                    case 3: // account
                        Intent intent = IntentHelper.createHomeIntent(this, MyAccountActivity.class);
                        startActivity(intent);
                        break;
                    case 4: // baby registry
                        BabyRegistryUtil.AIM_FLAG = 0;
                        GotoBabyRegistryActivity();
                        break;
                    case 5: // settings
                        GotoSetActivity();
                        break;
                }
                break;
            case 1: // site entry
                SiteInfo site = (SiteInfo) adapter.getChild(groupPosition, childPostion);
                AppTracker.trackEvent(R.string.navigation, R.string.open_secondary_catalog_from_menu, site.Name, 0L);
                // Tapping this app's own site returns to its home screen, while any other site
                // opens ShopHomeActivity with that site's index.
                if(SiteUtil.getSiteIndexByName(site.Name) == SiteUtil.getApplicationSiteIndex()) {
                    Intent intent = IntentHelper.createHomeScreenIntent(this);
                    startActivity(intent);
                } else {
                    Intent intent = IntentHelper.createCrossSiteintent(this,
                            ShopHomeActivity.class, SiteUtil.getSiteIndexByName(site.Name));
					
                    // Together these flags reuse an existing ShopHomeActivity on the task stack
                    // and clear the activities above it, instead of stacking a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    
                    startActivity(intent);
                }
                break;
        }
		
        // Runs for every child click, including unmatched ones, and the click is always reported
        // as handled.
        mDrawerLayout.closeDrawers();
        return true;
    }
    
    @Override
    public void onBackPressed() {
        // Back closes whichever drawer is open first and leaves the activity only when both
        // drawers are closed.
        if (mDrawerLayout.isDrawerOpen(Gravity.START) || mDrawerLayout.isDrawerOpen(Gravity.END)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        // Unregisters every receiver in the list.
        for(BroadcastReceiver br : mBroadcastReceivers) {
            lbm.unregisterReceiver(br);
        }
    }
    
    /**
     * Reads the inherited user and writes to the header views, so it may only run after onCreate
     * has built them, which happens only when an action bar exists.
     */
    final void setLoginView() {
        if(user.isLoggedIn()) {
            loginButton.setText(R.string.sign_out);
            userName.setText(getString(R.string.user_welcome_message, user.getUserName()));
        } else {
            loginButton.setText(R.string.sign_in);
            userName.setText(R.string.welcome);
        }
    }

    /**
     * Posts the logout call with the app's site parameter. On success it clears the local user,
     * updates the header and opens the home screen. Both error callbacks only clear the local
     * user, with no header update or navigation.
     */
    final void logoutRequest() {
        HashMap<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("site",
                SiteUtil.getApplicationSiteParam());
        RequestFactory.createAndExecuteSessionApiRequest(ActionResponse.class,
                R.string.api_customer_logout, 
                reqParams,
                new Response.Listener<ActionResponse>() {
                    @Override
                    public void onResponse(ActionResponse aResult) {
                        UserManager.logout();
                        setLoginView();
                        
                        Intent intent = IntentHelper.createHomeScreenIntent(NavigationActivity.this);
                        startActivity(intent);
                    }
        }, new SessionExpiredErrorListener(this, false) {
            @Override
            public void onSessionRetrieved() {
                UserManager.logout();
            }
            
            @Override
            public void onOtherErrorResponse(VolleyError error) {
                UserManager.logout();
            }
        });
    }

	/**
	 * Keeps the right drawer closed and blocks opening it by swipe until the lock mode is changed
	 * again.
	 */
	public void lockRightDrawer() {
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
    }
	
	/**
     * Set the common attributes for the Action Bar
     */
    protected void setActionBarAttributes() {
        this.actionBar.setDisplayShowTitleEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(true);
        this.actionBar.setDisplayUseLogoEnabled(false);
    }
    
    /**
     * Set the ActionBar attributes to show a logo
     */
    public static void setActionBarDisplayLogo(ActionBar actionBar, int siteIndex) {
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setLogo(SiteUtil.getSiteLogoResourceBySiteIndex(siteIndex));
    }
}
