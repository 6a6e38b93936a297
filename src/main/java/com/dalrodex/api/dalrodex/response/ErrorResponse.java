/*
 * Shape of an API error body; the listeners read Error.ErrorCode and Error.ErrorMessage from it.
 */
package com.dalrodex.api.dalrodex.response;

public class ErrorResponse {

	public static final class Error {
		public String ErrorMessage;
		public String ErrorCode;
		public String BusinessErrorCode;
		public String ErrorDetail;

	}

	public Error Error;
}
