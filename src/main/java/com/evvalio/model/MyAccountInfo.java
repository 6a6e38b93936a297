/*
 * Holds an account's referral code, credits, total savings and customer number.
 */
package com.evvalio.model;

public class MyAccountInfo {
	
	public String ReferralCode;
	public String Credits;
	public String TotalSavings;
	public String CustomerNumber;
}
