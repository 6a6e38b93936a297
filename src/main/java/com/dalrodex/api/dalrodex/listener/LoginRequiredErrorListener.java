/*
 * Intercepts server errors whose ErrorCode is exactly "LoginRequired", calls onLoginRequired and
 * stops there. Every other error, including failures that are not ApiError, goes on to the session
 * check and then to the alert and hook handling.
 */
package com.dalrodex.api.dalrodex.listener;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.ApiError;
import com.dalrodex.api.dalrodex.response.ErrorResponse;

public abstract class LoginRequiredErrorListener extends SessionExpiredErrorListener {
	private static final String LOGIN_ERROR = "LoginRequired";

	public LoginRequiredErrorListener(Activity context) {
		super(context);
	}

	public LoginRequiredErrorListener(Activity context, boolean isError) {
		super(context, isError);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Stays false unless the login code matched, and that is what sends the error up to the
		// parent class.
		boolean errorHandled = false;
		if (error instanceof ApiError) {
			ApiError apiError = (ApiError) error;
			ErrorResponse.Error e = apiError.getError();
			String message = e.ErrorCode;
			if (!TextUtils.isEmpty(message) && LOGIN_ERROR.equals(message)) {
				onLoginRequired();
				errorHandled = true;
			}
		}

		if (!errorHandled) {
			super.onErrorResponse(error);
		}
	}

	public abstract void onLoginRequired();

}
