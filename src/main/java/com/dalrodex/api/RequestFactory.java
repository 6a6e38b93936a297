package com.dalrodex.api;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.dalrodex.R;
import com.dalrodex.api.marquis.MarquisRequest;
import com.dalrodex.api.dalrodex.listener.ApiErrorListener;
import com.dalrodex.api.dalrodex.listener.SessionExpiredErrorListener;
import com.dalrodex.api.dalrodex.response.home.CachedResponse;
import com.dalrodex.app.UserManager;
import com.dalrodex.tracking.AppLogger;
import com.dalrodex.volley.GsonStringRequest;
import com.dalrodex.volley.util.Retry;
import com.evvalio.db.CacheDataManager;
import com.evvalio.model.RuntimeArgument;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates API requests configured with all the base <api/> values for this application. This allows API client code
 * to focus more on the differences only.
 * 
 */
public class RequestFactory {
	/**
	 * Gets either the cached copy or, when nothing is cached yet, the first network response.
	 */
	public static interface CachedDataShow {
		void showCachedData(Object data);
	}

	public static final int DEFAULT_PAGE_SIZE = 32;

    /**
     * This is not final, because setRuntimeArguments overwrites it for the chosen location.
     */
    public static int GIFT_CARD_PRODUCT_ID = 973969;

	final CacheDataManager _cacheManager;
	private String _apiVersion;
	private String _apiHost;
	private String _marquisVersion;
	private String _marquisHost;
	private String _applicationId;
	private String _applicationKey;
	private final RequestQueue _requestQueue;
	private final Resources _applicationResources;
	/**
	 * Holds the single instance. Every static method reads it, so initialize must run first.
	 */
	static RequestFactory _instance;
	private String mVersionHeader;

	/**
	 * Private constructor, all other access through an instance of the factory.
	 * 
	 * @param application
	 *            a reference to application
	 */
	private RequestFactory(Application application, RequestQueue requestQueue, CacheDataManager cacheManager) {
		_applicationResources = application.getResources();
		_requestQueue = requestQueue;
		_cacheManager = cacheManager;

		_applicationId = _applicationResources.getString(R.string.application_id);
		_applicationKey = _applicationResources.getString(R.string.application_key);
		_apiHost = _applicationResources.getString(R.string.api_host_name);
		_apiVersion = _applicationResources.getString(R.string.api_version);
		_marquisHost = _applicationResources.getString(R.string.marquis_host_name);
		_marquisVersion = _applicationResources.getString(R.string.marquis_version);

        // The Marquis version header carries the package versionCode. If the package cannot be
        // found, 0 is used instead.
        try {
            mVersionHeader = _applicationResources.getString(R.string.marquis_version_header_value, application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            AppLogger.logException(e);
            mVersionHeader = _applicationResources.getString(R.string.marquis_version_header_value, 0);
        }
	}

	/**
	 * Creates the static instance of the RequestFactory and must be called first with a valid application context.
	 * Unless this is called, nothing will work and all methods will throw a NullPointerException.
	 * 
	 * @param application
	 *            a reference to your application context
	 */
	public static void initialize(Application application, RequestQueue requestQueue, CacheDataManager cacheManager) {
		// Only the first call has any effect, and the arguments of later calls are ignored.
		if (null == _instance) {
			_instance = new RequestFactory(application, requestQueue, cacheManager);
		}
	}

	/**
	 * location indexes four parallel RuntimeArgument arrays, and each must have an entry there.
	 * The Marquis host follows the API host, less its closing "/" (the Marquis URL adds one); the
	 * API version and the Marquis version keep their resource values.
	 */
	public static void setRuntimeArguments(int location) {
		_instance._apiHost = RuntimeArgument.host_names[location];
		_instance._marquisHost = _instance._apiHost.replaceAll("/+$", "");
		_instance._applicationId = RuntimeArgument.appIds[location];
		_instance._applicationKey = RuntimeArgument.appKeys[location];
        GIFT_CARD_PRODUCT_ID = RuntimeArgument.giftCardProductIds[location];
	}

	/**
	 * Creates a POST with the required app id, app key and output parameters added based on the current application
	 * settings.
	 * 
	 * @param apiUrlId
	 *            the resource that represents the API, methods argument/parameter string
	 * @return a Request object populated with the base setting
	 */
	public static <T> Request<T> createApiRequest(Class<T> classOfT, int apiUrlId,
			Map<String, Object> parameters, Listener<T> listener, ErrorListener errorListener) {
		return createApiRequest(Method.POST, classOfT, apiUrlId, parameters, listener, errorListener);
	}

	/**
	 * Creates a Request with the required app id, app key and output parameters added based on the current application
	 * settings.
	 */
	public static <T> Request<T> createApiRequest(int httpMethod, Class<T> classOfT, int apiUrlId,
			Map<String, Object> parameters, Listener<T> listener, ErrorListener errorListener) {

		// The URL is host, version and resource path joined with no separator.
		GsonStringRequest<T> request = new GsonStringRequest<T>(httpMethod, classOfT, getApiUrl(apiUrlId),
				GsonStringRequest.getParams(getApiParameters(parameters)), listener, errorListener);
		// Retries are sent again by the shared queue's network.
		request.setRetry(new Retry(_instance._requestQueue));

		return request;
	}

	/**
	 * Calls <code>createApiRequest()</code> and then adds the Request to the pending request queue.
	 */
	public static <T> Request<T> createAndExecuteApiRequest(Class<T> classOfT, int apiUrlId,
			Map<String, Object> parameters, Listener<T> listener, ErrorListener errorListener) {

		Request<T> request = createApiRequest(classOfT, apiUrlId, parameters, listener, errorListener);
		_instance._requestQueue.add(request);
		return request;
	}
	public static <T> Request<T> createSessionApiRequest(Class<T> classOfT, int apiUrlId,
			Map<String, Object> parameters, Listener<T> listener, SessionExpiredErrorListener errorListener) {

		// The caller's map is changed in place. It gains SessionId here and the app parameters in
		// getApiParameters.
		if (parameters == null) parameters = new HashMap<String, Object>();

		// UserManager must already have a user.
		parameters.put("SessionId", UserManager.getUser().getSessionId());

		return createApiRequest(classOfT, apiUrlId, parameters, listener, errorListener);
	}
	public static <T> Request<T> createAndExecuteSessionApiRequest(Class<T> classOfT, int apiUrlId,
			Map<String, Object> parameters, Listener<T> listener, SessionExpiredErrorListener errorListener) {
		Request<T> request = createSessionApiRequest(classOfT, apiUrlId, parameters, listener, errorListener);
		_instance._requestQueue.add(request);
		return request;
	}
	
	public static <T> Request<T> createVisitorApiRequest(Class<T> classOfT, int apiUrlId,
			Map<String, Object> parameters, Listener<T> listener, ErrorListener errorListener) {

		if (parameters == null) parameters = new HashMap<String, Object>();
		
		// UserManager must already have a user.
		parameters.put("VisitorId", UserManager.getUser().getVisitorId());

		return createApiRequest(classOfT, apiUrlId, parameters, listener, errorListener);
	}
	public static <T> Request<T> createAndExecuteVisitorApiRequest(Class<T> classOfT, int apiUrlId,
			Map<String, Object> parameters, Listener<T> listener, ErrorListener errorListener) {
		Request<T> request = createVisitorApiRequest(classOfT, apiUrlId, parameters, listener, errorListener);
		_instance._requestQueue.add(request);
		return request;
	}
	
	/**
	 * Creates a fully initialized request object that is also added to pending queue.
	 * 
	 * @param method
	 *            the Volley http methods GET, PUT, POST...
	 * @param classOfT
	 *            the type of model that it will be deserialized to
	 * @param apiUrl
	 *            the http url to call
	 * @param parameters
	 *            any parameters you wish to pass
	 * @param listener
	 *            the success listener
	 * @param errorListener
	 *            the error listener
	 * 
	 * @return a fully initialized Request
	 */
	public static <T> Request<T> createAndExecuteRequest(int method, Class<T> classOfT, String apiUrl, Map<String, Object> parameters,
			Listener<T> listener, ErrorListener errorListener) {

		if (null == parameters) {
			parameters = new HashMap<String, Object>();
		}

		GsonStringRequest<T> request = new GsonStringRequest<T>(method, classOfT, apiUrl,
				GsonStringRequest.getParams(getApiParameters(parameters)), listener, errorListener);
		request.setRetry(new Retry(_instance._requestQueue));
		_instance._requestQueue.add(request);

		return request;
	}

	/**
	 * Gets a populated map of the default application request parameters.
	 * 
	 * @param parameters
	 *            optional map of parameters to include with default parameters, leave null for only the defaults
	 * @return a fully populated HashMap
	 */
	public static Map<String, Object> getApiParameters(Map<String, Object> parameters) {
		// Changes the given map in place and overwrites any caller values for appid, appkey and
		// output.
		if (null == parameters) {
			parameters = new HashMap<String, Object>();
		}

		parameters.put("appid", _instance._applicationId);
		parameters.put("appkey", _instance._applicationKey);
		parameters.put("output", _instance._applicationResources.getString(R.string.api_output));

		return parameters;
	}

	/**
	 * Get the fully formed API URL from the resource string value.
	 * 
	 * @param apiUrlId
	 *            the resource string that defines the method call
	 * @return the URL
	 */
	public static String getApiUrl(int apiUrlId) {
		return _instance._apiHost + _instance._apiVersion + _instance._applicationResources.getString(apiUrlId);
	}

	/**
	 * Allows for initializing a GsonStringRequest manually, do not use unless necessary.
	 */
	public static <T> void addReqeust(GsonStringRequest<T> request) {
		request.setRetry(new Retry(_instance._requestQueue));
		_instance._requestQueue.add(request);
	}
	
	public static <T> Request<T> createCachedApiRequest(Class<T> classOfT, int apiUrlId,
			Map<String, Object> parameters, final CachedDataShow cachedDataShow, String[] cacheKeyStrings, ErrorListener errorListener) {
		// The key is built from the caller's parameters before hashcode is added.
		final String cacheKey = formCachKey(apiUrlId, parameters, cacheKeyStrings);
		final Gson gson = new Gson();
		// Any cached copy is shown right away, before the network request is queued.
		if (_instance._cacheManager.isCacheUrlExist(cacheKey)) {
			cachedDataShow.showCachedData(gson.fromJson(_instance._cacheManager.getCacheData(cacheKey), classOfT));
			if(errorListener instanceof ApiErrorListener){
				((ApiErrorListener)errorListener).setIsErrorHandleByListener(false);
			}
		}

		// The cached hash is sent so the server side can compare it with its current data.
		int hashCode = _instance._cacheManager.getCacheCode(cacheKey);

		if (parameters == null) {
			parameters = new HashMap<String, Object>();
		}
		parameters.put("hashcode", hashCode);
		Request<T> request = createApiRequest(classOfT, apiUrlId, parameters, new Listener<T>() {
			@Override
			public void onResponse(T response) {
				// classOfT must be a CachedResponse subtype, or this cast throws
				// ClassCastException.
				CachedResponse resposne = (CachedResponse) response;
				if (_instance._cacheManager.isCacheUrlExist(cacheKey)) {
					int hashCode = _instance._cacheManager.getCacheCode(cacheKey);
					// When a cached copy was already shown, a newer response only updates the
					// cache and is not passed to cachedDataShow.
					if (resposne.HashCode != hashCode) {
						_instance._cacheManager.updateCacheData(cacheKey, resposne.HashCode, gson.toJson(response));
					}
				} else {
					// If nothing was cached, the response is shown and then stored with its hash.
					cachedDataShow.showCachedData(response);
					_instance._cacheManager.saveCacheData(cacheKey, resposne.HashCode, gson.toJson(response));
				}
			}
		}, errorListener);
		_instance._requestQueue.add(request);
		
		return request;
	}

	public static String formCachKey(int apiUrlId, Map<String, Object> parameters, String[] cacheKeyStrings) {
		String cacheUrl = _instance._applicationResources.getString(apiUrlId);
		StringBuilder cacheKey = new StringBuilder();
		// The resource path must contain a '.' after its first character, or substring throws. For
		// example "/cart!list.json" becomes "cart_list", and a key value 42 adds "_42".
		cacheKey.append(cacheUrl.substring(1, cacheUrl.lastIndexOf(".")).replace("!", "_"));
		if (null != cacheKeyStrings && null != parameters) {
			// Values follow the order of cacheKeyStrings. Missing or null parameters are skipped,
			// so they add nothing to the key.
			for (String cacheKeyName : cacheKeyStrings) {
				Object cacheKeyValue = parameters.get(cacheKeyName);
				if (null != cacheKeyValue) {
					cacheKey.append("_").append(cacheKeyValue.toString());
				}
			}
		}
		return cacheKey.toString();
	}

	/**
	 * Returns the fully formed Marquis URL for this resource.
	 */
	public static String getMarquisApiUrl(int resourceId) {
		// This has no host. createAndExecuteMarquisRequest adds the host and a "/" in front.
		return _instance._marquisVersion + _instance._applicationResources.getString(resourceId);
	}

	/**
	 * Call a Marquis request
	 */
	public static <T> Request<T> createAndExecuteMarquisRequest(int httpMethod, Class<T> classOfT, int apiUrlId,
			Map<String, Object> parameters, Listener<T> listener, ErrorListener errorListener) {
		return createAndExecuteMarquisRequest(httpMethod, classOfT, apiUrlId, null, parameters, listener, errorListener);
	}

	public static <T> Request<T> createAndExecuteMarquisRequest(int httpMethod, Class<T> classOfT, int apiUrlId,
			String path, Map<String, Object> parameters, Listener<T> listener, ErrorListener errorListener) {
		return createAndExecuteMarquisRequest(httpMethod, classOfT, getMarquisApiUrl(apiUrlId), path, parameters,
				listener, errorListener);
	}

	public static <T> Request<T> createAndExecuteMarquisRequest(int httpMethod, Class<T> classOfT, String apiUrl, String path, Map<String, Object> parameters,
			Listener<T> listener, ErrorListener errorListener) {

		// The result is host/version+resource, plus /path when a path is given.
		StringBuilder url = new StringBuilder(_instance._marquisHost).append("/").append(apiUrl);

		// stuff on a path variable if we have one
		if (null != path) {
			url.append("/").append(path);
		}

		String bodyContent = null;

		// null parameter map, nothing to add...
		if (null != parameters) {

			// on a GET request, put the parameters into the query string
			if (httpMethod == Method.GET) {
				url.append("?");
				MarquisRequest.getParams(parameters, url);
			} else {
				// else build the request body
				bodyContent = MarquisRequest.getParams(parameters);
			}
		}

		// Every Marquis request carries the version header built in the constructor.
		Map<String, String> headers = new HashMap<String, String>();
        headers.put(_instance._applicationResources.getString(R.string.marquis_version_header),
                _instance.mVersionHeader);

		MarquisRequest<T> request = new MarquisRequest<T>(httpMethod, classOfT, url.toString(), bodyContent, headers,
				listener, errorListener);

		// No Retry is attached to Marquis requests, unlike the API requests.
		_instance._requestQueue.add(request);
		return request;
	}
}
