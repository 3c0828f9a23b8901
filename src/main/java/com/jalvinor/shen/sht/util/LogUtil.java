/*
 * Wraps Log.v with a fixed tag behind the build flag.
 */
package com.jalvinor.shen.sht.util;

import android.util.Log;

import com.ralnoza.co.BuildConfig;

/**
 * Debug logging under one tag. Nothing is logged in a release build.
 */
public class LogUtil {

	private static final String TAG = "ralnoza";

	public static void v(String msg) {
		if (BuildConfig.DEBUG) {
			// String.valueOf turns a null message into "null".
			Log.v(TAG, String.valueOf(msg));
		}
	}
}
