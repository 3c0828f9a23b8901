/*
 * A single process-wide instance keeps the first caller's application context and answers from
 * ConnectivityManager.
 */
package com.jalvinor.shen.sht.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether the device has a network connection before they send a request.
 * Needs the ACCESS_NETWORK_STATE permission.
 */
public class NetWorkManager {

	private static NetWorkManager sInstance;

	private final Context context;

	private NetWorkManager(Context context) {
		// Holding the application context keeps the singleton from retaining an activity.
		this.context = context.getApplicationContext();
	}

	public static synchronized NetWorkManager getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new NetWorkManager(context);
		}
		return sInstance;
	}

	/**
	 * True when the active network is connected. The argument is the context to ask; null falls
	 * back to the application context.
	 */
	@SuppressWarnings("deprecation")
	public boolean isNetWorkAvailable(Context context) {
		Context ctx = context != null ? context : this.context;
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}
}
