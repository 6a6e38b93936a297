/*
 * Pairs a Group string with a group image string.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

public class Group {
	public String Group;
	public String GroupImage;
}
