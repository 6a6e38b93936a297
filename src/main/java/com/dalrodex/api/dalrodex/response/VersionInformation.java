/*
 * Plain version record of Platform, Version, Url and Message, all null unless set.
 */
package com.dalrodex.api.dalrodex.response;

public class VersionInformation {
	public String Platform;
	public String Version;
	public String Url;
	public String Message;
}
