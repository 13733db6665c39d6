/*
 * Home screen activity that puts HomeFragment.create(0) into the window's content view; the
 * saved-state check keeps a restored fragment from being added a second time.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The home screen: hosts the one page, HomeFragment.
 */
public class FirstSelectTrending extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.create(0)).commit();
		}
	}
}
