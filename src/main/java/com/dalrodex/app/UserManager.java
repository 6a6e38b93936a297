/*
 * Keeps one shared user record, loads it from stored data when created, and keeps a server session
 * for it. Creating the instance reads the stored user and then asks for a session. If no visitor
 * id is known, a visitor id is fetched first, and its success callback then requests the session.
 * login and logout replace the current user, save it through AppRecordData and send a local status
 * broadcast. Callers whose requests hit an expired session queue a listener through
 * retrySessionRequest. Queued listeners are removed and notified when the pending session request
 * succeeds or fails. The static methods go through mInstance, so getInstance must have run first.
 */
package com.dalrodex.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.RequestFactory;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.SessionResponse;
import com.dalrodex.api.dalrodex.response.VisitorResponse;
import com.dalrodex.api.dalrodex.response.user.LoginResponse;
import com.dalrodex.api.dalrodex.response.user.RegisterResponse;
import com.dalrodex.util.SiteUtil;
import com.evvalio.babyregistry.util.BabyRegistryUtil;
import com.evvalio.util.Util;

import java.util.HashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UserManager {
	/**
	 * Set on the first getInstance call; every static method below reads it directly.
	 */
	private static UserManager mInstance;
	private static final String TICKET_ID_PARAM = "ticketId";
	public static final String USER_STATUS_LOGOUT = "USER_LOGGED_OUT";
	public static final String USER_STATUS_LOGIN = "USER_LOGGED_IN";
	User mCurrentUser;
	Application mApplication;
	Request mSessionRequest;
	Request mVisitorRequest;
	/**
	 * Listeners waiting for a new session. The queue is emptied when the pending session request
	 * ends, whether it succeeds or fails.
	 */
	final ConcurrentLinkedQueue<SessionExpiredErrorListener> mWaitingRequests = new ConcurrentLinkedQueue<SessionExpiredErrorListener>();
	private static final String VISITOR_ID_PARAM = "VisitorId";

	/**
	 * Only the first call builds the instance. Later calls return it and ignore their argument.
	 */
	public static UserManager getInstance(Application objApplication) {
		if (mInstance == null) {
			mInstance = new UserManager(objApplication);
		}

		return mInstance;
	}
	/**
	 * constructor
	 * @param objApplication
	 */
	public UserManager(Application objApplication) {
		mApplication = objApplication;
		// Must come before getSessionIdFromApi, which reads mCurrentUser.mVisitorId.
		mCurrentUser = getNewUser(mApplication);

		getSessionIdFromApi();
	}
	/**
	 * Get the current User
	 * 
	 * @return
	 */
	public static User getUser() {
		return mInstance.mCurrentUser;
	}
	/**
	 * new user object 
	 * 
	 * @param currentContext
	 * @return
	 */
	private User getNewUser(Context currentContext) {
		final User newUser = new User();
		AppRecordData.readUserData(currentContext, newUser);
		return newUser;
	}
	/**
	 *  Login
	 * @param loginObject
	 */
	public static void login(RegisterResponse loginObject) {
		// The local email carries over the login. It is taken from the old user and put back after
		// the response fields are written.
		String localEmail = mInstance.mCurrentUser.mLocalEmail;
		// The new user is re-read from stored data, then the response overwrites its account
		// fields.
		mInstance.mCurrentUser = mInstance.getNewUser(mInstance.mApplication);
		writeUserState(mInstance.mCurrentUser, loginObject);
		mInstance.mCurrentUser.mLocalEmail = localEmail;
		mInstance.mCurrentUser.mIsLoggedIn = true;
		// Saved before the broadcast, so receivers of USER_STATUS_LOGIN find mCurrentUser already
		// marked as logged in.
		AppRecordData.writeUserData(mInstance.mApplication, mInstance.mCurrentUser);

		CartData.getCartQuantityFromApi();

		LocalBroadcastManager.getInstance(mInstance.mApplication).sendBroadcast(new Intent(USER_STATUS_LOGIN));
	}
	 /**
	 * write the current user state 
	 * @param target
	 * @param loginObject
	 */
	public static void writeUserState(User target, RegisterResponse loginObject) {
		int siteIndex;

		target.mUserName = loginObject.UserName;
		target.mTicketId = loginObject.TicketId;

		target.mSessionId = Util.changeChar(loginObject.SessionId);

		// Each site id resource maps to a site index, and that site's return-customer flag is
		// stored under the index. The same step repeats for ten sites.
		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.diapers_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCDiapers);

		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.soap_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCSoap);

		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.beautybar_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCBeautybar);

		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.wag_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCWag);

		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.yoyo_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCYoyo);

		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.casa_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCCasa);

		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.afterschool_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCAfterschool);

		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.vine_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCVine);

		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.bookworm_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCBookworm);

		siteIndex = SiteUtil.getSiteIndexByResourceId(R.integer.look_id);
		target.mIsReturnCustomer.put(siteIndex, loginObject.RCLook);

		// Only a LoginResponse carries zip code, baby registry and auto-ship fields. For a plain
		// RegisterResponse those fields on target stay as they were.
		if (loginObject instanceof LoginResponse) {
			final LoginResponse loginResponse = (LoginResponse) loginObject;
			target.mZipCode = loginResponse.Zipcode;
			target.mHasBabyRegistry = loginResponse.HaveBabyRegistry;
			target.mHasAutoShipOrders = loginResponse.HasAutoShipOrders;
		}
	}

	/**
	 * Logout
	 */
	public static void logout() {
		// All user state is dropped and saved, then a new visitor id is fetched. Its success
		// callback goes on to request a new session.
		mInstance.mCurrentUser = new User();

		//clear the baby registry value
		BabyRegistryUtil.count = -1;

		AppRecordData.writeUserData(mInstance.mApplication, mInstance.mCurrentUser);
		mInstance.getVisitorIdFromApi();
		LocalBroadcastManager.getInstance(mInstance.mApplication).sendBroadcast(new Intent(USER_STATUS_LOGOUT));
	}
	/**
	 * visitorId From Api
	 */
	public void getVisitorIdFromApi() {
		// A call made while a visitor request is pending does nothing. Both callbacks clear the
		// field, so a later call can try again.
		if (mVisitorRequest == null) {
			mVisitorRequest = RequestFactory.createAndExecuteApiRequest(VisitorResponse.class, R.string.api_visitor_create, null, new Listener<VisitorResponse>() {
				@Override
				public void onResponse(VisitorResponse response) {
					mCurrentUser.mVisitorId = response.visitor.Id;
					mVisitorRequest = null;

					// Now that a visitor id exists, this goes on to the session request, which was
					// skipped or deferred without one.
					getSessionIdFromApi();
				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// On failure no session is requested, so any queued listeners wait until a
					// later session request finishes.
					mVisitorRequest = null;
				}
			});
		}
		
	}
	/**
	 * Retry session request
	 * 	
	 * @param waitingRequest
	 */
	public static void retrySessionRequest(SessionExpiredErrorListener waitingRequest) {
		mInstance.getSessionIdFromApi(waitingRequest);
	}
	/**
	 * Session Id From Api
	 */
	public void getSessionIdFromApi() {
		getSessionIdFromApi(null);
	}
	/**
	 * Session Id From Api
	 * @param waitingRequest
	 */
	public void getSessionIdFromApi(SessionExpiredErrorListener waitingRequest) {
		// The listener is queued even if a session request is already running, so it receives that
		// request's outcome.
		if (waitingRequest != null) {
			mWaitingRequests.add(waitingRequest);
		}
		// With no visitor id, a visitor id is fetched first; its success path calls back here with
		// no listener.
		if (mCurrentUser.mVisitorId == null) {
			getVisitorIdFromApi();
		} else if (mSessionRequest == null) {
			final HashMap<String, Object> params = new HashMap<String, Object>();
			params.put(VISITOR_ID_PARAM, mCurrentUser.mVisitorId);
			params.put(TICKET_ID_PARAM, mCurrentUser.mTicketId);
			mSessionRequest = RequestFactory.createAndExecuteApiRequest(SessionResponse.class, R.string.api_session_create, params, new Listener<SessionResponse>() {
				@Override
				public void onResponse(SessionResponse response) {
					// The server decides the logged-in state, and the result is saved for the next
					// launch.
					mCurrentUser.mIsLoggedIn = response.session.Authorized;
					mCurrentUser.mSessionId = response.session.Id;
					AppRecordData.writeUserData(mApplication, mCurrentUser);
					// Cleared before the listeners are notified, so a listener that asks for a
					// session again starts a new request.
					mSessionRequest = null;
					// ConcurrentLinkedQueue iterators tolerate removal during iteration. Each
					// listener is removed before it is called, so it is notified once.
					for (SessionExpiredErrorListener request : mWaitingRequests) {
						mWaitingRequests.remove(request);
						request.onSessionRetrieved();
					}
				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					error.getMessage();
					mSessionRequest = null;
					// The queue is emptied the same way on failure, and each waiting listener gets
					// the error.
					for (SessionExpiredErrorListener request : mWaitingRequests) {
						mWaitingRequests.remove(request);
						request.onOtherErrorResponse(error);
					}
				}
			});
		}
	}
}
