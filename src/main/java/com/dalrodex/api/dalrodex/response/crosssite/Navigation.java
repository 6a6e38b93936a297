/*
 * Abstract base holding an Id, a Name, a navigation URL and a logo string for subclasses.
 */
package com.dalrodex.api.dalrodex.response.crosssite;

public abstract class Navigation{
	public int Id;
	public String Name;
	public String NavigationUrl;
	public String NavigationLogo;
}
