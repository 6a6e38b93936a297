/*
 * Holds the signed-in user's profile, session tokens, display preferences, per-site
 * return-customer flags and two cached product lists in memory. AppRecordData, in the same
 * package, reads and writes most fields directly; only some have setters here.
 */
package com.dalrodex.app;

import com.dalrodex.util.CachedList;
import com.evvalio.model.MyListItem;

import java.util.LinkedHashMap;

public class User {
	protected String mUserName;
	protected String mLocalEmail;
	protected String mVisitorId;
	protected String mSessionId;
	protected String mQsToken;
	protected String mZipCode;
	protected String mTicketId;
	/**
	 * Defaults equal the fallbacks AppRecordData uses when a key is absent, so a fresh User and
	 * one read from empty preferences agree.
	 */
	protected boolean mHasBabyRegistry = false;
	protected boolean mHasAutoShipOrders = false;
	protected boolean mShowPassword = true;
	protected boolean mIsGridDefault = true;
	/**
	 * Not stored by AppRecordData, so it starts false in every new User.
	 */
	protected boolean mIsLoggedIn = false;
    /**
     * Keyed by site index; entries appear only for sites AppRecordData has loaded.
     */
    protected final LinkedHashMap<Integer, Boolean> mIsReturnCustomer =
    		new LinkedHashMap<Integer, Boolean>();
    /**
     * Final and created with the User; AppRecordData does not save them.
     */
    protected final CachedList<MyListItem> mEasyReorderList = new CachedList<MyListItem>();
    protected final CachedList<MyListItem> mSaveForLaterList = new CachedList<MyListItem>();
    
    public String getUserName() {
        return mUserName;
    }
    
    public String getLocalAccountEmail() {
    	return mLocalEmail;
    }
    
    public String getVisitorId() {
    	return mVisitorId;
    }

    public String getSessionId() {
    	return mSessionId;
    }
    
    public String getQsToken() {
    	return mQsToken;
    }
  
    public String getZipCode() {
    	return mZipCode;
    }
    
    public boolean hasBabyRegistry() {
    	return mHasBabyRegistry;
    }

    public boolean hasAutoShipOrders() {
    	return mHasAutoShipOrders;
    }

    public boolean shouldShowPassword() {
    	return mShowPassword;
    }
    
    public boolean isGridDefault() {
    	return mIsGridDefault;
    }

    public boolean isLoggedIn() {
        return mIsLoggedIn;
    }

    public CachedList<MyListItem> getEasyReorderList() {
    	return mEasyReorderList;
    }

    public CachedList<MyListItem> getSaveForLaterList() {
    	return mSaveForLaterList;
    }
    
    /**
     * Returns false for any site index without an entry.
     */
    public boolean getIsReturnUser(Integer siteIndex) {
    	return (mIsReturnCustomer.containsKey(siteIndex))? mIsReturnCustomer.get(siteIndex): false;
    }
    
    public void setShouldShowPassword(boolean showPassword) {
    	mShowPassword = showPassword;
    }
    
    public void setQsToken(String token) {
    	mQsToken = token;
    }
    
    public void setHasBabyRegistry(boolean hasBabyRegistry) {
    	mHasBabyRegistry = hasBabyRegistry;
    }

    public void setIsGridDefault(boolean isGridDefault) {
    	this.mIsGridDefault = isGridDefault;
    }
    
    public void setLocalAccountEmail(String emailId) {
    	mLocalEmail = emailId;
    }
    
}
