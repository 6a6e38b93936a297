/*
 * A Gson request for responses wrapped in a message/data envelope. The constructor merges the
 * caller's extra headers into the inherited header map. Parsing first reads the body as a
 * MarquisResponse, then either deserializes its data element into the requested class or turns its
 * message into an error. Charset, null and JSON syntax failures all become ParseError results, so
 * the error listener receives them.
 */
package com.dalrodex.api.marquis;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.dalrodex.api.marquis.response.MarquisResponse;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.volley.GsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class MarquisRequest<T> extends GsonRequest<T> {
    public MarquisRequest(int method, Class<T> clazz, String url, String requestBody, Map<String, String> additionalHeaders, Response.Listener<T> listener,
                    Response.ErrorListener errorListener) {
        super(method, clazz, url, requestBody, listener, errorListener);
        // putAll replaces any same-named header already in mHeaders. A null additionalHeaders map
        // throws NullPointerException here.
        mHeaders.putAll(additionalHeaders);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result = null;
        try {
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // The envelope is parsed before the status check so both branches can use it. An empty
            // body makes Gson return null, and the next access of marquisResponse then throws the
            // NullPointerException caught below.
            MarquisResponse marquisResponse = gson.fromJson(json, MarquisResponse.class);

            if (response.statusCode == 200) {
                 // Only status 200 counts as success. The parsed value is cached according to the
                 // response's cache headers.
                 result = Response.success(gson.fromJson(marquisResponse.data, clazz), HttpHeaderParser.parseCacheHeaders(response));
            }
            else {
                result = Response.error(new VolleyError(marquisResponse.message));
            }

        } catch (UnsupportedEncodingException e) {
            AppLogger.logException(e);
            result = Response.error(new ParseError(e));
        }
        catch(NullPointerException e) {
            AppLogger.logException(e);
            result = Response.error(new ParseError(e));
        }
        catch (JsonSyntaxException e) {
            // The target class name goes only to the log. The returned ParseError wraps a new
            // exception with a fixed message, so listeners never see the original parse detail.
            AppLogger.log(e.getMessage() + " on class " + clazz.getName());
            AppLogger.logException(e);
            result = Response.error(new ParseError(new JsonSyntaxException("JsonSyntaxException")));
        }
        return result;
    }
}
