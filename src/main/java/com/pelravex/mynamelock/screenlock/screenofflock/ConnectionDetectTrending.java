/*
 * Reports whether the device is online by asking the system connectivity service about its active
 * network, each time it is called, through the context given at construction.
 */
package com.pelravex.mynamelock.screenlock.screenofflock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetectTrending {
	private Context _context;

	public ConnectionDetectTrending(Context context) {
		this._context = context;
	}

	/**
	 * True when the active network is connected. No active network counts as offline.
	 */
	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service also counts as offline.
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			return info != null && info.isConnected();
		}
		return false;
	}
}
