/*
 * Builds a Volley POST request whose reply body is a JSON array and turns it into a
 * LandingPageEntity array for the listener. The body is decoded with the charset from the response
 * headers and read by the inherited gson as a List of the entity. The list is then copied into an
 * array and returned with cache data parsed from the headers. Charset, null and JSON syntax
 * failures become a ParseError for the error listener.
 */
package com.dalrodex.volley.navigation;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.volley.GsonStringRequest;
import com.evvalio.model.LandingPageEntity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LandingPageEntityGsonStringRequest
    extends GsonStringRequest<LandingPageEntity[]> {

  /**
   * Make a POST request and return a parsed object from JSON.
   *
   * @param url URL of the request to make
   * @param params POST params.
   */
  public LandingPageEntityGsonStringRequest(String url,
                                            String params,
                                            Response.Listener<LandingPageEntity[]> listener,
                                            Response.ErrorListener errorListener) {
    // Only the array class goes up to the parent; parsing below reads the body through a list
    // TypeToken instead of this class.
    super(Method.POST, LandingPageEntity[].class, url, params, listener, errorListener);
  }

  @Override
  protected Response<LandingPageEntity[]> parseNetworkResponse(NetworkResponse response) {
    try {
      String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

      // The anonymous TypeToken subclass keeps the generic List<LandingPageEntity> type at
      // runtime, which a plain class literal cannot express.
      Type collectionType = new TypeToken<List<LandingPageEntity>>() {}.getType();

      ArrayList<LandingPageEntity> collection =
          gson.fromJson(json, collectionType);
      // An empty body makes Gson return null, so the toArray call throws NullPointerException and
      // the first catch turns it into a ParseError.
      return Response.success(collection.toArray(new LandingPageEntity[collection.size()]), HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException | NullPointerException e) {
      AppLogger.logException(e);
      return Response.error(new ParseError(e));
    } catch (JsonSyntaxException e) {
      AppLogger.log(e.getMessage() + " on class " + clazz.getName());
      AppLogger.logException(e);
      // The ParseError wraps a fresh exception holding only a fixed message, so the original
      // detail reaches only the log lines above.
      return Response.error(new ParseError(new JsonSyntaxException("JsonSyntaxException")));
    }
  }
}
