/*
 * Base Volley error listener that can show a one-button alert for a failed request and then always
 * passes the error to the subclass hook onOtherErrorResponse. The alert appears only when
 * isErrorHandleByListener is true and the Activity is not null, so the no-argument constructor
 * gives a hook-only listener. The message starts as the timeout string. For an ApiError it becomes
 * the server's ErrorMessage. For a network, server, timeout or parse error caused by an
 * SSLHandshakeException it becomes the SSL-certificate string.
 */
package com.dalrodex.api.dalrodex.listener;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dalrodex.R;
import com.dalrodex.api.dalrodex.ApiError;
import com.dalrodex.api.dalrodex.response.ErrorResponse;
import com.evvalio.activity.BaseActivity;
import com.evvalio.util.DialogUtil;

import javax.net.ssl.SSLHandshakeException;

public abstract class ApiErrorListener implements Response.ErrorListener {

	protected Activity context;
	/**
	 * False by default; the one-argument constructor sets it true and the two-argument constructor
	 * takes the caller's value.
	 */
	protected boolean isErrorHandleByListener = false;
	private static final String PAYPAL_NOT = "PaypalPaymentNotSupported";

	public ApiErrorListener() {
		// nothing to do.
	}

	public ApiErrorListener(Activity context) {
		this.context = context;
		this.isErrorHandleByListener = true;
	}

	public ApiErrorListener(Activity context, boolean isError) {
		this.context = context;
		this.isErrorHandleByListener = isError;
	}

	public void setIsErrorHandleByListener(boolean isErrorHandleByListener) {
		this.isErrorHandleByListener = isErrorHandleByListener;
	}

	/**
	 * Static, so it can be used without a listener; a null context means no dismissal and no
	 * dialog, and the progress indicator is dismissed only for BaseActivity hosts.
	 */
	public static void handleError(Activity context, VolleyError error) {
		if (context != null) {
			if (context instanceof BaseActivity) {
				((BaseActivity) context).dismissProgress();
			}
			String msg = context.getString(R.string.timeout_msg);
			String errorCode = null;
			// show the message from api service
			if (error instanceof ApiError) {
				ApiError apiError = (ApiError) error;
				ErrorResponse.Error e = apiError.getError();
				msg = e.ErrorMessage;
				errorCode = e.ErrorCode;
			}
			else if (error instanceof NetworkError || error instanceof ServerError
			        || error instanceof TimeoutError || error instanceof ParseError) {
				if (error.getCause() instanceof SSLHandshakeException) {
					msg = context.getString(R.string.invaild_ssl_cert);
				}
			}

			// Example: ErrorCode "PaypalPaymentNotSupported" uses DialogUtil's finish-activity
			// alert and returns, so the plain alert below is not shown as well.
			if (!TextUtils.isEmpty(errorCode) && errorCode.equals(PAYPAL_NOT))
			{
				DialogUtil.showOneButtonAlertWithFinishActivity(context, msg);
				return;
			}
			DialogUtil.showOneButtonAlert(context, msg);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (isErrorHandleByListener) {
			handleError(context, error);
		}
		// Runs whether or not handleError showed a dialog, so subclasses see every error, even one
		// already alerted.
		onOtherErrorResponse(error);
	}

	public abstract void onOtherErrorResponse(VolleyError error);

}
