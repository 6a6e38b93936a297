/*
 * Requires implementers to supply a URL string and a name string.
 */
package com.evvalio.crosssite.model.infer;

public interface SubCategoryItem {
	public String getUrl();
	public String getName();
}
