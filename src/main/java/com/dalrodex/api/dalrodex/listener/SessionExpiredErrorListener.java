/*
 * On ErrorCode "SessionExpired" or "SessionRequired" this passes itself to
 * UserManager.retrySessionRequest instead of alerting. All other errors go to ApiErrorListener's
 * alert and hook handling. Concrete subclasses must supply onSessionRetrieved as well as
 * onOtherErrorResponse.
 */
package com.dalrodex.api.dalrodex.listener;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.ApiError;
import com.dalrodex.api.dalrodex.response.ErrorResponse;
import com.dalrodex.app.UserManager;

public abstract class SessionExpiredErrorListener extends ApiErrorListener {

	public static final String SESSION_EXPIRED = "SessionExpired";
	public static final String SESSION_REQUIRED = "SessionRequired";

	public abstract void onSessionRetrieved();

	public SessionExpiredErrorListener() {
		super();
	}

	public SessionExpiredErrorListener(Activity context) {
		super(context);
	}

	public SessionExpiredErrorListener(Activity context, boolean isError) {
		super(context, isError);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// session expired check
		if (error instanceof ApiError) {
			ApiError apiError = (ApiError) error;
			ErrorResponse.Error e = apiError.getError();
			String errorCode = e.ErrorCode;
			// The match is exact and case-sensitive, and the return means neither the alert nor
			// onOtherErrorResponse runs for these two codes.
			if (SESSION_EXPIRED.equals(errorCode) || SESSION_REQUIRED.equals(errorCode)) {
				UserManager.retrySessionRequest(this);
				return;
			} else {
				// other volley errors call the super class error listener.
				super.onErrorResponse(error);
			}
		} else {
			// other volley errors call the super class error listener.
			super.onErrorResponse(error);
		}
	}

	/**
	 * Redeclared abstract so that concrete subclasses still have to implement it.
	 */
	@Override
	public abstract void onOtherErrorResponse(VolleyError error);
}
