/*
 * Stand-in for the QQ SDK's com.tencent.tauth.Tencent (not available to this build). It signs nobody
 * in: login answers at once with an openid and access_token of its own making (tied to no QQ
 * account): the openid is made once at random and kept in this install's own preferences, the token
 * is new each time. Shares answer onError because there is no QQ app to share through.
 */
package com.tencent.tauth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Tencent {

	/** Where login keeps this install's openid. */
	private static final String PREFS = "com.tencent.tauth";

	/** Lifetime, in seconds, of the sessions login makes up. */
	private static final String EXPIRES_IN = "7776000";

	/** One instance per app id, so that QQAuth's logout ends the session that login made. */
	private static final Map<String, Tencent> INSTANCES = new HashMap<String, Tencent>();

	private final String mAppId;
	private String mAccessToken;
	private String mOpenId;
	private long mExpiresAt;

	private Tencent(String appId) {
		mAppId = appId;
	}

	public static synchronized Tencent createInstance(String appId, Context context) {
		return INSTANCES.computeIfAbsent(appId, Tencent::new);
	}

	/** True after login (or setAccessToken and setOpenId) until logout or expiry. */
	public boolean isSessionValid() {
		return mAccessToken != null && mOpenId != null
				&& System.currentTimeMillis() < mExpiresAt;
	}

	/**
	 * Makes up a session and answers listener.onComplete with a JSONObject holding openid (the
	 * same on every login of this install), a new access_token and expires_in. Answers 0.
	 */
	public int login(Activity activity, String scope, IUiListener listener) {
		// scope is never read, while the QQ SDK asks the user to grant the permissions it names.
		SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String openId = prefs.getString("openid", null);
		if (openId == null) {
			openId = newHex();
			prefs.edit().putString("openid", openId).commit();
		}
		String token = newHex();
		setAccessToken(token, EXPIRES_IN);
		setOpenId(openId);
		if (listener != null) {
			JSONObject response = new JSONObject();
			try {
				response.put("ret", 0);
				response.put("openid", openId);
				response.put("access_token", token);
				response.put("expires_in", EXPIRES_IN);
			} catch (JSONException e) {
				listener.onError(new UiError(e.toString()));
				return 0;
			}
			listener.onComplete(response);
		}
		return 0;
	}

	public void logout(Context context) {
		mAccessToken = null;
		mOpenId = null;
		mExpiresAt = 0;
	}

	/** expiresIn is in seconds; a value that is not a number leaves the session expired. */
	public void setAccessToken(String accessToken, String expiresIn) {
		mAccessToken = accessToken;
		try {
			mExpiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
		} catch (NumberFormatException e) {
			mExpiresAt = 0;
		}
	}

	public void setOpenId(String openId) {
		mOpenId = openId;
	}

	/** Nothing is ever waiting for an activity result here: answers false. */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** There is no QQ app: answers listener.onError. */
	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		noQQ(listener);
	}

	/** There is no QQ app: answers listener.onError. */
	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		noQQ(listener);
	}

	private void noQQ(IUiListener listener) {
		if (listener != null) {
			listener.onError(new UiError("QQ is not installed (app " + mAppId + ")"));
		}
	}

	private static String newHex() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase();
	}
}
