/*
 * Rewrites a slash-separated banner path into an API query path. Segments starting with "cat" or
 * "subcat" become navigation calls carrying the text after their last hyphen, and other segments
 * become "filter." entries.
 */
package com.dalrodex.api.dalrodex;

public class UrlHelper {
	public static String convertBannerPathToAPIPath(String path) {
		StringBuilder result = new StringBuilder();
		String []params = path.split("/");
		// Segment 0 is skipped, since a leading "/" leaves it empty. For example, "/cat-dogs-123"
		// yields "/Search!Navigation.qs?CategoryId=123" once the trailing "&" is removed.
		int i = 1;
		int len = params.length;
		for (; i < len; i++) {
			String param = params[i];
			if (param.startsWith("cat")) {
				result.append("/Search!Navigation.qs?CategoryId=");
				param = param.substring(param.lastIndexOf('-') + 1);
			
			} else if (param.startsWith("subcat")) {
				result.append("/Search!SubNavigation.qs?&SubCategoryId=");
				param = param.substring(param.lastIndexOf('-') + 1);
			
			} else {
				if (param.contains("?")) {
					param = param.substring(0, param.indexOf('?'));
				}
				result.append("filter.");
			}
			result.append(param).append("&");
		}
		
		if (result.length() > 0) {
			result.deleteCharAt(result.length() - 1);
			
		} else if (len == 1) {
			// the path contains only one component. In this case, do not stub it
			result.append(params[0]);
		}
		
		return result.toString();
	}
}
