/*
 * Part of the shop server's stand-in (ShopServer): an error answer, sent as the Error object
 * (ErrorCode, ErrorMessage) that the app's ErrorResponse reads.
 */
package com.dalrodex.stub;

public class ShopError extends Exception {

    private static final long serialVersionUID = 1L;

    /** The codes that the app's SessionExpiredErrorListener answers with a new session. */
    public static final String SESSION_EXPIRED = "SessionExpired";
    public static final String SESSION_REQUIRED = "SessionRequired";

    private final String code;

    public ShopError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
