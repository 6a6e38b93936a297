/*
 * Redirect result whose URI and form fields are turned, on first use, into a query URL and a map
 * with lowercase keys.
 */
package com.dalrodex.api.dalrodex.response;

import com.evvalio.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RedirectResponse extends ProductListPageResponse {

	public Redirect	RedirectResponse;

	private StringBuffer Url;

	private HashMap<String, String> map;

	public static class FormData {
		public String	Name;
		public String	Value;
	}

	public static class Redirect {
		public String	URI;
		public List<FormData>	FormData;
	}

	private void parseData() {
		// Builds both values once and caches them; RedirectResponse and its FormData list must
		// already be set.
		if (Url == null || map == null) {
			Url = new StringBuffer();
			map = new HashMap<String, String>();
			Url.append(RedirectResponse.URI).append("?");
			for (FormData data : RedirectResponse.FormData) {
				map.put(data.Name.toLowerCase(Locale.US), data.Value);
				// Example: URI "u" with fields A=1 and B=2 gives "u?A=1&B=2&" after Util.encode is
				// applied to each name and value, and the map keys become "a" and "b".
				Url.append(Util.encode(data.Name)).append("=").append(Util.encode(data.Value)).append("&");
			}
		}
	}

	public String getUrl() {
		parseData();
		return Url.toString();
	}
	public HashMap<String, String> getMap() {
		parseData();
		return map;
	}
}
