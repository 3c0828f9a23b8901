/*
 * Stand-in for the QQ SDK's com.tencent.connect.auth.QQAuth (not available to this build). Nobody is
 * ever signed in to QQ for real, so logout has nothing to end.
 */
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {

	private QQAuth() {
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth();
	}

	public void logout(Context context) {
	}
}
