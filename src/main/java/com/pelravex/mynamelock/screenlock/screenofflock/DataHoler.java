package com.pelravex.mynamelock.screenlock.screenofflock;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the promo feed that Splash_Screen reads, for the screens started after it.
 */
public class DataHoler {
	private static ArrayList<HashMap<String, String>> slide;
	private static ArrayList<HashMap<String, String>> potrait;

	public static void setSlide(ArrayList<HashMap<String, String>> list) {
		slide = list;
	}

	public static void setPotrait(ArrayList<HashMap<String, String>> list) {
		potrait = list;
	}

	public static ArrayList<HashMap<String, String>> getPotrait() {
		return potrait;
	}
}
