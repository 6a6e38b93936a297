/*
 * Base for Volley requests whose responses subclasses parse into type T with Gson. It keeps the
 * target class, an optional string body encoded with the request's parameter encoding, and a
 * mutable header map that Volley reads through getHeaders. Parsed results go to the given
 * listener.
 */
package com.dalrodex.volley;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.volley.util.Retry;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class GsonRequest<T> extends Request<T> {
    public final Gson gson = new Gson();
    public final Class<T>    clazz;
    public final HashMap<String, String> mHeaders;
    protected final String mRequestBody;
    public final Response.Listener<T> mListener;


    public GsonRequest(int method, Class<T> clazz, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        this.clazz = clazz;
        this.mRequestBody = requestBody;
        this.mHeaders = new HashMap<String, String>();
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body returns null; an unsupported encoding is logged and also returns null
            // instead of throwing.
            return mRequestBody == null ? null : mRequestBody.getBytes(getParamsEncoding());
        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(e);
            return null;
        }
    }

    @Override
    public Map<String, String>getHeaders() {
        // Returns the map itself, so headers put into mHeaders after construction are still sent.
        return mHeaders;
    }

    public static String getParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        getParams(params, sb);
        return sb.toString();
    }

    public static void getParams(Map<String, ?> params, StringBuilder sb) {
        if (params != null && params.size() > 0) {
            boolean appended = false;
            for (String key : params.keySet()) {
                Object value = params.get(key);
                // Null values are skipped, in the map's iteration order; for example {a=1, b=null,
                // c=x} gives "a=1&c=x". The flag keeps the trim from removing a character that was
                // already in sb when nothing was appended.
                if (value != null) {
                    sb.append(key);
                    sb.append("=");
                    sb.append(value.toString());
                    sb.append("&");
                    appended = true;
                }
            }
            if (appended) {
                sb.deleteCharAt(sb.length() - 1); // Remove the trailing '&'
            }
        }
    }

    public void setRetry(Retry retryPolicy) {
        // The policy also gets a reference back to this request, so the two are linked in both
        // directions.
        setRetryPolicy(retryPolicy);
        retryPolicy.setRequest(this);
    }
}
