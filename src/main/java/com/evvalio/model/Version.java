/*
 * Holds flags for whether the app is current or blocked, plus upgrade details.
 */
package com.evvalio.model;

public class Version {

	public boolean IsApplicationCurrent;
	public boolean IsApplicationBlocked;
	public String UpgradeVersionNumber;
	public String UpgradeMessage;
	public String UpgradeURL;
}
