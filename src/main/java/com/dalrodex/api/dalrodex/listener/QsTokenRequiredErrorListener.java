/*
 * Catches missing-token and token-mismatch errors before the login, session and alert layers see
 * them. Either ErrorCode or ErrorMessage can match, by equalling TOKEN_REQUIRED_ERROR (ignoring
 * case) or by containing TOKEN_NOT_MATCH_ERROR with its leading space.
 */
package com.dalrodex.api.dalrodex.listener;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.dalrodex.api.dalrodex.ApiError;
import com.dalrodex.api.dalrodex.response.ErrorResponse;

public abstract class QsTokenRequiredErrorListener extends LoginRequiredErrorListener {

	private static final String TOKEN_REQUIRED_ERROR = "QSToken is Required.";
	private static final String TOKEN_NOT_MATCH_ERROR = " Not Match";

	public QsTokenRequiredErrorListener(Activity context) {
		super(context);
	}

	public QsTokenRequiredErrorListener(Activity context, boolean isError) {
		super(context, isError);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		boolean errorHandled = false;
		if (error instanceof ApiError) {
			ApiError apiError = (ApiError) error;
			ErrorResponse.Error e = apiError.getError();
			String errorCode = e.ErrorCode;
			String errorMessage = e.ErrorMessage;
			// Example: ErrorMessage "QSToken Not Match" contains " Not Match" and calls the hook,
			// while "QSTokenNotMatch" does not match and falls through to super.
			if (!TextUtils.isEmpty(errorCode) && (TOKEN_REQUIRED_ERROR.equalsIgnoreCase(errorCode)
			        || errorCode.contains(TOKEN_NOT_MATCH_ERROR))
			        || !TextUtils.isEmpty(errorMessage) && (TOKEN_REQUIRED_ERROR.equalsIgnoreCase(errorMessage)
			        || errorMessage.contains(TOKEN_NOT_MATCH_ERROR))) {
				onTokenRequiredOrNotMatch();
				errorHandled = true;
			}
		}

		if (!errorHandled) {
			super.onErrorResponse(error);
		}
	}

	public abstract void onTokenRequiredOrNotMatch();

}
