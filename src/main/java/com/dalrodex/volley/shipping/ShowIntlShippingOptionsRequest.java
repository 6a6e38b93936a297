/*
 * Sends a POST with a params string and reads the reply as a JSON array of cart shipping options,
 * handing them to the listener as an array. The body is decoded with the charset from the response
 * headers and parsed by the inherited gson into a List through a TypeToken. The list is copied
 * into an array and returned together with cache data parsed from the headers. Charset, null and
 * JSON syntax failures are logged through AppLogger and returned as a ParseError, and
 * deliverResponse forwards the parsed array unchanged.
 */
package com.dalrodex.volley.shipping;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalrodex.api.dalrodex.response.cart.CartResponse;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.volley.GsonStringRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShowIntlShippingOptionsRequest
        extends GsonStringRequest<CartResponse.Cart.ShippingOption[]> {

    /**
     * Make a POST request and return a parsed object from JSON.
     *
     * @param url URL of the request to make
     * @param params POST params.
     */
    public ShowIntlShippingOptionsRequest(String url,
                                          String params,
                                          Response.Listener<CartResponse.Cart.ShippingOption[]> listener,
                                          Response.ErrorListener errorListener) {
        // The parent receives the array class, but parsing below relies on the list TypeToken
        // instead of this class.
        super(Method.POST, CartResponse.Cart.ShippingOption[].class, url, params, listener, errorListener);
    }

    @Override
    protected Response<CartResponse.Cart.ShippingOption[]> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            // The TypeToken keeps the nested ShippingOption element type, so each JSON object
            // becomes a ShippingOption rather than a map.
            Type collectionType = new TypeToken<List<CartResponse.Cart.ShippingOption>>() {}.getType();

            ArrayList<CartResponse.Cart.ShippingOption> collection =
                    gson.fromJson(json, collectionType);
            // The new array is sized to the list, so toArray fills it directly; a null list from
            // an empty body throws a NullPointerException that is caught below.
            return Response.success(collection.toArray(new CartResponse.Cart.ShippingOption[collection.size()]), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | NullPointerException e) {
            AppLogger.logException(e);
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            // Logs the Gson message with the inherited clazz name before the exception itself,
            // since the ParseError below keeps only a fixed message.
            AppLogger.log(e.getMessage() + " on class " + clazz.getName());
            AppLogger.logException(e);
            return Response.error(new ParseError(new JsonSyntaxException("JsonSyntaxException")));
        }
    }

    @Override
    protected void deliverResponse(CartResponse.Cart.ShippingOption[] shippingOptions) {
        mListener.onResponse(shippingOptions);
    }
}
