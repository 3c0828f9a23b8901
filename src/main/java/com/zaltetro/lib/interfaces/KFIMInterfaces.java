/*
 * Persists a head-picture path in the private kf_im preferences and then broadcasts it, so a
 * receiver that reads the preference already sees the new value.
 */
package com.zaltetro.lib.interfaces;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Entry points of the in-app messaging library that the app calls.
 */
public class KFIMInterfaces {

	/** Broadcast sent when the user's head picture has changed; extra EXTRA_HEAD_IMAGE is its path. */
	private static final String ACTION_GET_AVATAR_RESULT = "com.zaltetro.lib.action.im.GET_AVATAR_RESULT";

	/**
	 * Used both as the preference key and as the broadcast extra.
	 */
	private static final String EXTRA_HEAD_IMAGE = "head_image";

	private static final String PREFS = "kf_im";

	/**
	 * Makes the picture at imagePath the user's head picture: it is remembered on the device and
	 * announced with ACTION_GET_AVATAR_RESULT to the screens that show it.
	 */
	public static void setHeadImage(Context context, String imagePath) {
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		// commit() writes synchronously, so the value is stored before the broadcast goes out.
		sp.edit().putString(EXTRA_HEAD_IMAGE, imagePath).commit();
		Intent intent = new Intent(ACTION_GET_AVATAR_RESULT);
		intent.putExtra(EXTRA_HEAD_IMAGE, imagePath);
		context.sendBroadcast(intent);
	}
}
