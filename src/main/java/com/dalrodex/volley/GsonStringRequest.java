/*
 * Decodes the body with the charset from its headers and first reads it as an ErrorResponse. If
 * that has an Error, the request fails with an ApiError; otherwise it parses the same text into
 * the target class and returns it with cache headers.
 */
package com.dalrodex.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.dalrodex.api.dalrodex.ApiError;
import com.dalrodex.api.dalrodex.response.ErrorResponse;
import com.dalrodex.tracking.AppLogger;

import java.io.UnsupportedEncodingException;

public class GsonStringRequest<T> extends GsonRequest<T> {
    public GsonStringRequest(int method, Class<T> clazz, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, clazz, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonStr = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Error checking
            ErrorResponse errResp = gson.fromJson(jsonStr, ErrorResponse.class);
            // Because the error check runs first, an Error field in the JSON wins over a parse
            // into clazz that would have succeeded.
            if (errResp.Error != null) {
                return Response.error(new ApiError(errResp.Error));
            } else {
                Response<T> returnVal = Response.success(gson.fromJson(jsonStr, clazz), HttpHeaderParser.parseCacheHeaders(response));
                return returnVal;
            }
        } catch (UnsupportedEncodingException | java.lang.NullPointerException e) {
            AppLogger.logException(e);
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            AppLogger.log(e.getMessage() + " on class " + clazz.getName());
            AppLogger.logException(e);
            // The real message is logged with the class name, but the error passed on wraps a new
            // exception that carries only a fixed message.
            return Response.error(new ParseError(new JsonSyntaxException("JsonSyntaxException")));
        }
    }
}
