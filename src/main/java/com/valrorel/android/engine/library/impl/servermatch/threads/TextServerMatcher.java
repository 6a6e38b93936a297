package com.valrorel.android.engine.library.impl.servermatch.threads;

import com.a9.vs.mobile.library.impl.jni.ServerResponse;
import com.valrorel.android.engine.library.impl.servermatch.ClientDeviceInfo;
import com.valrorel.android.engine.library.impl.servermatch.HttpManagerInterface;

import java.io.ByteArrayInputStream;
import java.util.Map;

/**
 * Sends a text match request to the server and reports the response.
 */
public class TextServerMatcher extends FlowServerRequestThread {

    /**
     * Lock object to ensure thread safety. No more than one thread is allowed to send a match
     * request at a time.
     */
    protected static Object sLockObject = new Object();

    /**
     * Constructs the request thread; the request is sent when the thread runs.
     */
    public TextServerMatcher(HttpManagerInterface httpManagerInterface,
                             ThreadPoolManagerInterface threadPoolManagerInterface,
                             ClientDeviceInfo deviceInfo,
                             String url,
                             ServerResponse.Type responseType,
                             ByteArrayInputStream bais,
                             Map<String, String> requestProperties,
                             Map<String, String> parameters) {
        super(httpManagerInterface, threadPoolManagerInterface, deviceInfo, url, responseType, bais, requestProperties, parameters);
    }

    @Override
    public void run() {
        // This lets the ThreadPoolManager know that the thread has started running
        mThreadPoolManagerInterface.onRun(mId, this);

        long time = System.currentTimeMillis();

        String response;
        // A separate lock from ImageServerMatch, so one text and one image match can be in flight
        // together.
        synchronized (TextServerMatcher.sLockObject) {
            // This sends the request off to the provided url, and loads the response from server.
            response = sendImageToServer();
        }

        // Timing starts before the lock, so the time spent waiting for another text match is
        // included.
        double elapsed = (System.currentTimeMillis() - time) / 1000.0;

        // Notify the listener, if there is one and the request wasn't cancelled
        if ((mHttpManagerInterface != null) && !m_isCancelled) {
            // onFinish below runs whether or not the listener is told, so the pool manager sees
            // every thread finish, even cancelled ones.
            mHttpManagerInterface.didReceiveTextMatchResponse(response, mResponseType, elapsed);
        }

        // This lets the ThreadPoolManager know that the thread has finished its work
        mThreadPoolManagerInterface.onFinish(mId);
    }

    private String sendImageToServer() {
        // Sent as POST with true, unlike the image match, which uses GET with false.
        return getResponseFromServer("POST", true);
    }
}
