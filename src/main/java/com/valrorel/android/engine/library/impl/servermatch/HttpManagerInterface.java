/*
 * Callbacks that receive a server match reply as a JSON string, with its response type and the
 * decode time in milliseconds.
 */
package com.valrorel.android.engine.library.impl.servermatch;

import com.a9.vs.mobile.library.impl.jni.ServerResponse;

public interface HttpManagerInterface {
	void didReceiveImageMatchResponse(String jsonString, ServerResponse.Type matchType, double decodeTimeInMilliSeconds);
	void didReceiveTextMatchResponse(String jsonString, ServerResponse.Type matchType, double decodeTimeInMilliSeconds);
}
