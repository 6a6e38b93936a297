/*
 * Parses a POST response whose JSON body is an array of version records and hands it to the
 * listener as an array. The body is decoded with the charset from the response headers, read by
 * the inherited Gson instance as a List through a TypeToken, then copied into an array. Any decode
 * or parse failure becomes a ParseError instead of a success.
 */
package com.dalrodex.volley.version;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalrodex.api.dalrodex.response.VersionInformation;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.volley.GsonStringRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.List;

public class VersionInformationGsonRequest extends GsonStringRequest<VersionInformation[]>{

    public VersionInformationGsonRequest(String urlPath, String requestJson, Listener<VersionInformation[]> listener,
                                         ErrorListener errorListener) {
        super(Method.POST, VersionInformation[].class, urlPath, requestJson, listener, errorListener);
    }

    @Override
    protected Response<VersionInformation[]> parseNetworkResponse(NetworkResponse response) {
        Response<VersionInformation[]> result;

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // A TypeToken keeps the generic List element type, which a plain class literal would
            // lose to erasure.
            Type userList = new TypeToken<List<VersionInformation>>() {
            }.getType();

            List<VersionInformation> list = gson.fromJson(jsonString, userList);
            // Gson returns null for an empty body, so toArray then throws a NullPointerException,
            // which the first catch turns into a parse error.
            result = Response.success(list.toArray(new VersionInformation[list.size()]), HttpHeaderParser.parseCacheHeaders(response));

        } catch (UnsupportedEncodingException | NullPointerException e) {
            AppLogger.logException(e);
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            AppLogger.log(e.getMessage() + " on class " + clazz.getName());
            AppLogger.logException(e);
            // The parse message and class name are logged above, while the error passed on carries
            // only a fixed text.
            result = Response.error(new ParseError(new JsonSyntaxException("JsonSyntaxException")));
        }

        return result;
    }

    @Override
    protected void deliverResponse(VersionInformation[] response) {
        mListener.onResponse(response);
    }
}
