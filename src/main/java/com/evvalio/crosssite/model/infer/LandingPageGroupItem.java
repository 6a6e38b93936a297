package com.evvalio.crosssite.model.infer;

import android.os.Parcelable;

import com.evvalio.model.Product;

import java.util.ArrayList;

/**
 * Base class to define the basic element of the landing page, like groups, groups'
 * header
 */
public abstract class LandingPageGroupItem implements Parcelable {
	/**
	 * Subclasses must still implement Parcelable's own methods; this class adds only these two
	 * accessors.
	 */
	public abstract String getLinkUrl();
	public abstract ArrayList<Product> getProducts();
}
