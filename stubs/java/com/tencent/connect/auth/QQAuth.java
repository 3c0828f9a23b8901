/*
 * Stand-in for the QQ SDK's com.tencent.connect.auth.QQAuth (not available to this build). Nobody is
 * ever signed in to QQ for real; logout ends the app's QQ session that Tencent's login made up.
 */
package com.tencent.connect.auth;

import android.content.Context;

import com.tencent.tauth.Tencent;

public class QQAuth {

	private final String mAppId;

	private QQAuth(String appId) {
		mAppId = appId;
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth(appId);
	}

	public void logout(Context context) {
		Tencent.createInstance(mAppId, context).logout(context);
	}
}
