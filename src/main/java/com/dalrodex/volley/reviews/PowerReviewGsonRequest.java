/*
 * Fetches review data with a GET request whose body is a script assignment wrapping a JSON array,
 * and returns it as a PowerReviewResponse array. The body is decoded with the header charset and
 * cut down to the text between the first "=" and the last ";". That text is parsed by the
 * inherited gson as a list, copied into an array and returned with header cache data. Failures are
 * logged and reported as a ParseError, and deliverResponse passes the array on unchanged.
 */
package com.dalrodex.volley.reviews;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalrodex.api.dalrodex.response.pdp.reviews.PowerReviewResponse;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.volley.GsonStringRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PowerReviewGsonRequest extends GsonStringRequest<PowerReviewResponse[]> {

    public PowerReviewGsonRequest(String url,
                                   Response.Listener<PowerReviewResponse[]> listener,
                                   Response.ErrorListener errorListener) {
        super(Request.Method.GET, PowerReviewResponse[].class, url, null, listener, errorListener);
    }

    @Override
    protected Response<PowerReviewResponse[]> parseNetworkResponse(NetworkResponse response) {
        try {
            // For a body such as x=[{...}]; the slice below keeps [{...}]. If there is no "=",
            // indexOf gives -1, so the slice starts at index 0.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            //Remove varName= at start and ";" at end
            String gson = json.substring(json.indexOf("=")+1, json.lastIndexOf(";"));
            Type collectionType = new TypeToken<List<PowerReviewResponse>>() {
            }.getType();

            // this.gson names the inherited parser because the local string just above is also
            // called gson and hides the field.
            ArrayList<PowerReviewResponse> collection =
                    this.gson.fromJson(gson, collectionType);
            return Response.success(collection.toArray(new PowerReviewResponse[collection.size()]),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | NullPointerException e) {
            AppLogger.logException(e);
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            AppLogger.log(e.getMessage() + " on class " + clazz.getName());
            AppLogger.logException(e);
            // The ParseError carries only a fixed message; the Gson message and the clazz name
            // survive only in the log call above.
            return Response.error(new ParseError(new JsonSyntaxException("JsonSyntaxException")));
        }
    }

    @Override
    protected void deliverResponse(PowerReviewResponse[] response) {
        mListener.onResponse(response);
    }
}
