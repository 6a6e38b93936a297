package com.dalrodex.api.dalrodex.model;

/**
 * every navigation model needs to extends this model
 * 
 */
public abstract class YoyoNavModel {

	public String Url;
	public String FirstLetter;
	/**
	 * Subclasses only supply getCode. Url and FirstLetter stay null until assigned.
	 */
	public abstract String getCode(); // every navigation data model needs to have the code for the analytics
}
