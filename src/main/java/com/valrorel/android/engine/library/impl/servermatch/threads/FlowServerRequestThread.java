/*
 * Builds one HTTP request from the device fields and the caller's parameters, sends it with
 * HttpURLConnection and reads the whole reply as UTF-8 text. Subclasses pick the method and
 * whether a body is sent, then call getResponseFromServer from their own thread. The fields travel
 * either as multipart form fields written through MultipartFormOutputStream or as an encoded query
 * string built by toQueryString. Every stream the call opens is closed through StreamHelper, and
 * any I/O failure becomes an empty reply.
 */
package com.valrorel.android.engine.library.impl.servermatch.threads;

import com.a9.vs.mobile.library.impl.jni.ServerResponse;
import com.valrorel.android.engine.library.impl.servermatch.ClientDeviceInfo;
import com.valrorel.android.engine.library.impl.servermatch.HttpManagerInterface;
import com.valrorel.android.engine.library.impl.servermatch.MultipartFormOutputStream;
import com.valrorel.android.engine.library.impl.servermatch.StreamHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of the threads that send one request to a recognition server. Each thread has its own id, under
 * which it reports to the thread pool manager, and carries the image and fields of its request.
 */
public abstract class FlowServerRequestThread extends Thread {

    /**
     * Shared by every subclass, so ids are unique across all request threads in the process,
     * starting at 0.
     */
    private static final AtomicInteger sNextId = new AtomicInteger();
    /**
     * Bounds only the connect phase; no read timeout is set, so a server that accepts but never
     * answers keeps the thread waiting.
     */
    protected static final int HTTP_CONNECTION_TIMEOUT_MS = 1500;
    private static final String IMAGE_FIELD = "file";
    private static final String IMAGE_TYPE = "image/jpeg";
    private static final String IMAGE_FILE_NAME = "image.jpg";

    /**
     * Assigned once as each thread is constructed, so the id is fixed before the thread is handed
     * to the pool manager.
     */
    protected final int mId = sNextId.getAndIncrement();
    protected final HttpManagerInterface mHttpManagerInterface;
    protected final ThreadPoolManagerInterface mThreadPoolManagerInterface;
    protected final ClientDeviceInfo mDeviceInfo;
    protected final String mApplicationURL;
    protected final ServerResponse.Type mResponseType;
    protected final ByteArrayInputStream mImage;
    protected final Map<String, String> mRequestProperties;
    protected final Map<String, String> mParameters;
    /**
     * A cancelled request still runs, but its response is not passed on.
     */
    protected volatile boolean m_isCancelled = false;

    public FlowServerRequestThread(HttpManagerInterface httpManagerInterface,
                                   ThreadPoolManagerInterface threadPoolManagerInterface,
                                   ClientDeviceInfo deviceInfo,
                                   String url,
                                   ServerResponse.Type responseType,
                                   ByteArrayInputStream image,
                                   Map<String, String> requestProperties,
                                   Map<String, String> parameters) {
        mHttpManagerInterface = httpManagerInterface;
        mThreadPoolManagerInterface = threadPoolManagerInterface;
        mDeviceInfo = deviceInfo;
        mApplicationURL = url;
        mResponseType = responseType;
        mImage = image;
        mRequestProperties = requestProperties;
        mParameters = parameters;
    }

    /**
     * Sends the request with the given method and returns the server's reply as text, or "" on any
     * failure. The device fields and the parameters go with it: with a body, as the fields of a
     * multipart/form-data body that also carries the image (if any) as the file part "file"; without
     * one, in the query string of the URL. The request properties are sent as request headers.
     */
    protected String getResponseFromServer(String method, boolean sendBody) {
        // Insertion order is kept, so fields go out in this order; a parameter with the same key
        // as a device field replaces its value but keeps the device field's position.
        Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("username", mDeviceInfo.getKey());
        // The timestamp is read once so the token and the "ts" field are built from the same
        // value.
        String ts = mDeviceInfo.getTimestampInEpochSeconds();
        fields.put("authtoken", mDeviceInfo.getAuthtoken(ts));
        fields.put("ts", ts);
        fields.put("application", mDeviceInfo.getApplication());
        fields.put("clientId", mDeviceInfo.getClientId());
        fields.put("clientVersion", mDeviceInfo.getClientVersion());
        fields.put("clientDevice", mDeviceInfo.getClientDevice());
        fields.put("clientDeviceId", mDeviceInfo.getClientDeviceId());
        if (mParameters != null) {
            fields.putAll(mParameters);
        }

        InputStream isr = null;
        ByteArrayOutputStream outputStream = null;
        try {
            String url = sendBody ? mApplicationURL
                    : mApplicationURL + (mApplicationURL.contains("?") ? "&" : "?") + toQueryString(fields);
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod(method);
            con.setUseCaches(false);
            con.setConnectTimeout(HTTP_CONNECTION_TIMEOUT_MS);
            if (mRequestProperties != null) {
                for (Map.Entry<String, String> property : mRequestProperties.entrySet()) {
                    con.setRequestProperty(property.getKey(), property.getValue());
                }
            }

            if (sendBody) {
                String boundary = MultipartFormOutputStream.createBoundary();
                con.setDoOutput(true);
                // Set after the caller's properties, so it replaces any Content-Type they
                // supplied.
                con.setRequestProperty("Content-Type", MultipartFormOutputStream.getContentType(boundary));
                MultipartFormOutputStream body = new MultipartFormOutputStream(con.getOutputStream(), boundary);
                try {
                    for (Map.Entry<String, String> field : fields.entrySet()) {
                        body.writeField(field.getKey(), field.getValue());
                    }
                    if (mImage != null) {
                        // For a ByteArrayInputStream, available() is the count of unread bytes and
                        // the read consumes them, so a second call on the same thread sends an
                        // empty file part.
                        byte[] image = new byte[mImage.available()];
                        mImage.read(image, 0, image.length);
                        body.writeFile(IMAGE_FIELD, IMAGE_TYPE, IMAGE_FILE_NAME, image);
                    }
                } finally {
                    // Runs even when a part fails, writing the closing boundary and closing the
                    // connection's output stream; a failure here still lands in the catch below.
                    body.close();
                }
            }

            // HttpURLConnection throws here for error statuses such as 404 or 500, so those
            // replies come back as "".
            isr = con.getInputStream();
            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = isr.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            StreamHelper.closeOutputStream(outputStream);
            StreamHelper.closeInputStream(isr);
        }
    }

    private static String toQueryString(Map<String, String> fields) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            // A null value is sent as an empty one, e.g. "clientId=".
            String value = field.getValue() != null ? field.getValue() : "";
            // URLEncoder turns a space into '+', so "a b" becomes "a+b".
            query.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        return query.toString();
    }
}
