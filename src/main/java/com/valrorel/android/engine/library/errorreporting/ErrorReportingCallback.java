package com.valrorel.android.engine.library.errorreporting;

import com.a9.vs.mobile.library.impl.jni.ServerResponse;

/**
 * Receives the server's reply to an error report: its raw text, or "" when the report could not be
 * sent.
 */
public interface ErrorReportingCallback {
    void didReceiveErrorReportingResponse(String jsonResponse, ServerResponse.Type responseType);
}
