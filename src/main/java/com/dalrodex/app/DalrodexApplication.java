/*
 * Application subclass that builds the app-wide singletons once at process start and hands them
 * out through static and instance getters. onCreate stores the instance in appContext and creates
 * one Volley request queue shared by the image loader and RequestFactory. It then gives the
 * utility classes the application context and loads the user and cart managers. It also keeps the
 * current scheme host, a barcode capability flag and an optional holiday Navigation.
 */
package com.dalrodex.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.a9.cameralibrary.A9CameraUtils;
import com.a9.cameralibrary.util.CameraAutoFocusUtil;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.crashlytics.android.d;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.tracking.AppTracker;
import com.dalrodex.util.AmazonAdUtil;
import com.dalrodex.util.SiteUtil;
import com.dalrodex.volley.widget.BitmapCache;
import com.evvalio.db.CacheDataManager;
import com.evvalio.model.Navigation;
import com.evvalio.model.RuntimeArgument;
import com.evvalio.util.NetUtil;
import com.evvalio.util.Util;

public class DalrodexApplication extends Application {

    /**
     * Assigned in onCreate. Until then, getDalrodexApplication returns null and getVolleyImageLoader
     * throws.
     */
    protected static DalrodexApplication appContext;
    protected ImageLoader mImageLoader;
    protected RequestQueue mRequestQueue;
    protected UserManager mUserManager;
    protected CartData cartData;
    protected boolean isBarcodeSupported;
    /**
     * Starts at index 1 of RuntimeArgument.scheme_names and changes only through setSchemeHost;
     * being static, it is shared by all callers.
     */
    protected static String scheme_host = RuntimeArgument.scheme_names[1];
    protected CacheDataManager cacheDataManager;
    protected AppTracker analyticsTracker;
    protected Navigation holidayNavigation;

    public static ImageLoader getVolleyImageLoader() {
        return appContext.mImageLoader;
    }
    
    public static DalrodexApplication getDalrodexApplication() {
    	return appContext;
    }
    
    public static void setEnvironment(Activity currentActivity, Class<?> home) {
    	goToHomeScreen(currentActivity, home);
    }
    
    /**
     * Opens the home activity marked as coming from the logo, finishes the current one, and then
     * requests the landing pages for the app's own site index, using the finishing activity as
     * context.
     */
    private static void goToHomeScreen(Activity currentActivity, Class<?> home) {
		Intent intent = new Intent(currentActivity, home);
		intent.putExtra("isFromLogo", true);
		currentActivity.startActivity(intent);
		currentActivity.finish();
    	Util.getLandingPages(currentActivity, SiteUtil.getApplicationSiteIndex());
	}
    
    public static String getSchemeHost() {
    	return scheme_host;
    }
    
    protected static void setSchemeHost(int environmentIndex) {
    	scheme_host = RuntimeArgument.scheme_names[environmentIndex];
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        d.a(this);
        // Set before the utilities below receive the context, so anything reaching
        // getDalrodexApplication during their setup sees this instance.
        appContext = this;
        // The queue must exist before both the image loader and RequestFactory.initialize, which
        // share it.
        mRequestQueue = Volley.newRequestQueue(this);
        mImageLoader = new ImageLoader(mRequestQueue, new BitmapCache());
        cacheDataManager = new CacheDataManager(this);
        analyticsTracker = AppTracker.getInstance(this);

        SiteUtil.setContext(appContext);
        Util.setContext(appContext);
        NetUtil.setContext(appContext);
        NetUtil.getNetWorkState(appContext);
        // Initialize the request factory and set the default runtime arguments
        RequestFactory.initialize(appContext, mRequestQueue, cacheDataManager);
        RequestFactory.setRuntimeArguments(1);
        // Created before UserManager.getUser() is called below to read the saved auto-ship flag.
        mUserManager = UserManager.getInstance(this);
        cartData = CartData.getInstance(this);
            
        AmazonAdUtil.registerApp(this);

        // Seeds NavigationManager so the auto-ship menu entry is already shown or hidden when the
        // menu is first built.
        NavigationManager.setHasAutoShip(UserManager.getUser().hasAutoShipOrders());
        
        // True only with a back-facing camera that also supports autofocus; computed once per
        // process.
        isBarcodeSupported = A9CameraUtils.hasBackFacingCamera() && CameraAutoFocusUtil.isAutoFocusSupported(this);
    }

    public RequestQueue getVolleyRequestQueue() {
        return mRequestQueue;
    }

    public final boolean isBarcodeSupported() {
        return isBarcodeSupported;
    }
    
	public Navigation getHolidayNavigation() {
		return holidayNavigation;
	}

	public void setHolidayNavigation(Navigation holiday) {
		this.holidayNavigation = holiday;
	}
	
	/**
	 * A missing holiday navigation, or one whose Action is 1, counts as expired.
	 */
	public boolean isHolidayExpired() {
		if (holidayNavigation == null || holidayNavigation.Action == 1) {
			return true;
		}
		
		return false;
	}
}
