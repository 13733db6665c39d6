package com.pelravex.mynamelock.screenlock.screenofflock;

public class Constant {
	/**
	 * URL of the promo feed that Splash_Screen reads. The maker's address is not known, so this
	 * is a placeholder; the start and the tests point it at the feed stand-in.
	 */
	public static String exit = "http://localhost/apps.xml";
}
