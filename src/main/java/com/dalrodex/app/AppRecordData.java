/*
 * Persists a User's login, session, display settings and per-site return-customer flags in one
 * private SharedPreferences file, and offers typed get/set helpers over that same file.
 * readUserData and writeUserData use the same keys and defaults, so a write followed by a read
 * restores the same field values. The generic helpers accept any key, so a caller passing one of
 * the key strings below reads or overwrites that user field directly. Every write goes through
 * apply(), which updates the in-memory preferences at once and saves to disk in the background.
 */
package com.dalrodex.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrodex.R;
import com.dalrodex.util.SiteUtil;

public class AppRecordData {
    /** Keys for storing user information. */
    private static final String COM_DALRODEX_APP_PREFERENCE = "com.dalrodex.app.preference";
    /**
     * The stored key strings, not the constant names, decide what is found on disk; editing a
     * string loses the value saved under the old one.
     */
    private static final String USER_NAME = "username";
    private static final String USER_EMAIL = "account";
    private static final String VISITOR_ID = "visitorId";
    private static final String SESSION_ID = "SessionId";
    private static final String ZIP_CODE = "zipCode";
    private static final String HAS_BABY_REGISTRY = "BabyRegistry";
    private static final String HAS_AUTO_SHIP = "AutoShip";
    private static final String QS_TOKEN = "QSToken";
    private static final String IS_SHOW_PASSWORD = "isShowPasswrod";
    /**
     * One return-customer key per site; each is paired with a site resource id in both
     * readUserData and writeUserData, so a new site needs a line in both.
     */
    private static final String RETURN_CUSTOMER_DIAPERS = "RCDiapers";
    private static final String RETURN_CUSTOMER_SOAP = "RCSoap";
    private static final String RETURN_CUSTOMER_BEAUTYBAR = "RCBeautybar";
    private static final String RETURN_CUSTOMER_WAG = "RCWag";
    private static final String RETURN_CUSTOMER_YOYO = "RCYoyo";
    private static final String RETURN_CUSTOMER_CASA = "RCCasa";
    private static final String RETURN_CUSTOMER_AFTERSCHOOL = "RCAfterschool";
    private static final String RETURN_CUSTOMER_VINE = "RCVine";
    private static final String RETURN_CUSTOMER_LOOK = "RCLook";
    private static final String TICKET_ID = "TicketId";
    private static final String IS_GRID_DEFAULT = "isGrid";

    /** Read the values of user data from preference. */
    public static void readUserData(Context context, User user) {
        SharedPreferences prefs = context.getSharedPreferences(COM_DALRODEX_APP_PREFERENCE, Context.MODE_PRIVATE);
	    user.mUserName = prefs.getString(USER_NAME, null);
        user.mLocalEmail = prefs.getString(USER_EMAIL, null);
        user.mVisitorId = prefs.getString(VISITOR_ID, null);
        user.mSessionId = prefs.getString(SESSION_ID, null);
        user.mTicketId = prefs.getString(TICKET_ID, null);
        user.mZipCode = prefs.getString(ZIP_CODE, null);
        user.mHasBabyRegistry = prefs.getBoolean(HAS_BABY_REGISTRY, false);
        user.mHasAutoShipOrders = prefs.getBoolean(HAS_AUTO_SHIP, false);
        user.mQsToken = prefs.getString(QS_TOKEN, null);
        user.mShowPassword = prefs.getBoolean(IS_SHOW_PASSWORD, true);
        user.mIsGridDefault = prefs.getBoolean(IS_GRID_DEFAULT, true);
        // The flag is put in the map under the site index that SiteUtil derives from the resource
        // id, the same index getIsReturnUser is later asked with.
        user.mIsReturnCustomer.put(
        		SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id), prefs.getBoolean(RETURN_CUSTOMER_DIAPERS, false));
        user.mIsReturnCustomer.put(
        		SiteUtil.getSiteIndexByResourceId(R.integer.soap_id), prefs.getBoolean(RETURN_CUSTOMER_SOAP, false));
        user.mIsReturnCustomer.put(
        		SiteUtil.getSiteIndexByResourceId(R.integer.beautybar_id), prefs.getBoolean(RETURN_CUSTOMER_BEAUTYBAR, false));
        user.mIsReturnCustomer.put(
        		SiteUtil.getSiteIndexByResourceId(R.integer.wag_id), prefs.getBoolean(RETURN_CUSTOMER_WAG, false));
        user.mIsReturnCustomer.put(
        		SiteUtil.getSiteIndexByResourceId(R.integer.yoyo_id), prefs.getBoolean(RETURN_CUSTOMER_YOYO, false));
        user.mIsReturnCustomer.put(
        		SiteUtil.getSiteIndexByResourceId(R.integer.casa_id), prefs.getBoolean(RETURN_CUSTOMER_CASA, false));
        user.mIsReturnCustomer.put(
        		SiteUtil.getSiteIndexByResourceId(R.integer.afterschool_id), prefs.getBoolean(RETURN_CUSTOMER_AFTERSCHOOL, false));
        user.mIsReturnCustomer.put(
        		SiteUtil.getSiteIndexByResourceId(R.integer.vine_id), prefs.getBoolean(RETURN_CUSTOMER_VINE, false));
        user.mIsReturnCustomer.put(
        		SiteUtil.getSiteIndexByResourceId(R.integer.look_id), prefs.getBoolean(RETURN_CUSTOMER_LOOK, false));
    }

    /** Save user data into preference. */
    public static void writeUserData(Context context, User user) {
        SharedPreferences.Editor editor =
            context.getSharedPreferences(COM_DALRODEX_APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putString(USER_NAME, user.mUserName);
        editor.putString(USER_EMAIL, user.mLocalEmail);
        editor.putString(VISITOR_ID, user.mVisitorId);
        editor.putString(SESSION_ID, user.mSessionId);
        editor.putString(TICKET_ID, user.mTicketId);
        editor.putString(ZIP_CODE, user.mZipCode);
        editor.putBoolean(HAS_BABY_REGISTRY, user.mHasBabyRegistry);
        editor.putBoolean(HAS_AUTO_SHIP, user.mHasAutoShipOrders);
        editor.putString(QS_TOKEN, user.mQsToken);
        editor.putBoolean(IS_SHOW_PASSWORD, user.mShowPassword);
        editor.putBoolean(IS_GRID_DEFAULT, user.mIsGridDefault);
        // getIsReturnUser gives false for a site index absent from the map, so a User never filled
        // by readUserData saves false for every site.
        editor.putBoolean(RETURN_CUSTOMER_DIAPERS,
        		user.getIsReturnUser(SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id)));
        editor.putBoolean(RETURN_CUSTOMER_SOAP,
        		user.getIsReturnUser(SiteUtil.getSiteIndexByResourceId(R.integer.soap_id)));
        editor.putBoolean(RETURN_CUSTOMER_BEAUTYBAR,
        		user.getIsReturnUser(SiteUtil.getSiteIndexByResourceId(R.integer.beautybar_id)));
        editor.putBoolean(RETURN_CUSTOMER_WAG,
        		user.getIsReturnUser(SiteUtil.getSiteIndexByResourceId(R.integer.wag_id)));
        editor.putBoolean(RETURN_CUSTOMER_YOYO,
        		user.getIsReturnUser(SiteUtil.getSiteIndexByResourceId(R.integer.yoyo_id)));
        editor.putBoolean(RETURN_CUSTOMER_CASA,
        		user.getIsReturnUser(SiteUtil.getSiteIndexByResourceId(R.integer.casa_id)));
        editor.putBoolean(RETURN_CUSTOMER_AFTERSCHOOL,
        		user.getIsReturnUser(SiteUtil.getSiteIndexByResourceId(R.integer.afterschool_id)));
        editor.putBoolean(RETURN_CUSTOMER_VINE,
        		user.getIsReturnUser(SiteUtil.getSiteIndexByResourceId(R.integer.vine_id)));
        editor.putBoolean(RETURN_CUSTOMER_LOOK,
        		user.getIsReturnUser(SiteUtil.getSiteIndexByResourceId(R.integer.look_id)));
        // apply() returns before the disk write finishes; readers in the same process still see
        // the new values immediately.
        editor.apply();
    }

    /** Set boolean value into preference. */
    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor =
            context.getSharedPreferences(COM_DALRODEX_APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /** Get boolean value from preference. */
    public static boolean getBoolean(Context context, String key) {
    	return context.getSharedPreferences(COM_DALRODEX_APP_PREFERENCE, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /** Set long value into preference. */
    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor =
            context.getSharedPreferences(COM_DALRODEX_APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /** Get long value from preference. */
    public static Long getLong(Context context, String key) {
    	return context.getSharedPreferences(COM_DALRODEX_APP_PREFERENCE, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    /** Set int value into preference. */
    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor =
            context.getSharedPreferences(COM_DALRODEX_APP_PREFERENCE, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /** Get int value from preference. */
    public static int getInt(Context context, String key) {
    	return context.getSharedPreferences(COM_DALRODEX_APP_PREFERENCE, Context.MODE_PRIVATE).getInt(key, 0);
    }
}
