/*
 * Public static, non-final strings holding store links and ad-unit IDs, which any class can read
 * or reassign.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

public class arrowconst {
	public static String RATE_APP_LINK="https://play.google.com/store/apps/details?id=com.example.passcodelock";
	public static String MORE_APPS_LINK="https://play.google.com/store/apps/developer?id=Example+Developer";
	
	public static String BANNER_AD_PUB_ID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	public static String INTRESTITIAL_AD_PUB_ID="ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";
	
	
}
