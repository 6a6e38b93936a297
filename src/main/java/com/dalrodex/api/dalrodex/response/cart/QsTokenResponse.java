/*
 * Holds one QSToken string and exposes the key string qsToken as a constant.
 */
package com.dalrodex.api.dalrodex.response.cart;

public class QsTokenResponse {
	public static final String QS_TOKEN = "qsToken";
	public String QSToken;
}
