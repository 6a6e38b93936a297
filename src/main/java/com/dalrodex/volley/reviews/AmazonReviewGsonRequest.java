/*
 * Fetches product reviews with a GET request and hands them to the listener as an AmazonReview
 * array. The response bytes are decoded in the charset named by the headers, parsed by the
 * inherited gson into a list, copied into an array and returned with header-derived cache data.
 * deliverResponse then forwards that array unchanged. Charset, null and JSON syntax failures are
 * logged and turned into a ParseError.
 */
package com.dalrodex.volley.reviews;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalrodex.api.dalrodex.response.pdp.reviews.AmazonReview;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.volley.GsonStringRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AmazonReviewGsonRequest extends GsonStringRequest<AmazonReview[]> {

    public AmazonReviewGsonRequest(String url,
                                         Response.Listener<AmazonReview[]> listener,
                                         Response.ErrorListener errorListener) {
        // A GET carries no body, so null is passed for the params.
        super(Request.Method.GET, AmazonReview[].class, url, null, listener, errorListener);
    }

    @Override
    protected Response<AmazonReview[]> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // The generic List type is captured by an anonymous TypeToken so Gson builds
            // AmazonReview objects rather than raw maps.
            Type collectionType = new TypeToken<List<AmazonReview>>() {
            }.getType();

            ArrayList<AmazonReview> collection =
                    gson.fromJson(json, collectionType);
            // An empty body yields a null list here, failing with a NullPointerException that the
            // first catch reports as a ParseError.
            return Response.success(collection.toArray(new AmazonReview[collection.size()]),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | NullPointerException e) {
            AppLogger.logException(e);
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            AppLogger.log(e.getMessage() + " on class " + clazz.getName());
            AppLogger.logException(e);
            return Response.error(new ParseError(new JsonSyntaxException("JsonSyntaxException")));
        }
    }

    @Override
    protected void deliverResponse(AmazonReview[] amazonReviews) {
        // Passes the parsed array, which is empty when the server sends [], straight to the
        // inherited listener.
        mListener.onResponse(amazonReviews);
    }
}
