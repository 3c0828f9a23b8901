/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (not available to this
 * build). The IWXAPI it makes talks to no WeChat app: registering works, WeChat is never installed,
 * requests are not sent (no share, no payment), and responses carried in an intent are handed on.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

	/** The app id last registered through any IWXAPI made here (for tests). */
	private static volatile String sRegisteredAppId;

	private WXAPIFactory() {
	}

	/** For tests: the app id last registered since the previous call, or null. */
	public static String takeRegisteredAppIdForTest() {
		String id = sRegisteredAppId;
		sRegisteredAppId = null;
		return id;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	/**
	 * The context is only kept, never used: PaySubmitAcivity calls this from a field initializer,
	 * before the activity has a base context.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// checkSignature is ignored, while the WeChat SDK uses it to decide whether to verify the
		// WeChat app's signature.
		return new StandInApi(appId);
	}

	private static class StandInApi implements IWXAPI {

		private String mAppId;

		StandInApi(String appId) {
			mAppId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			if (appId != null && appId.length() > 0) {
				mAppId = appId;
				sRegisteredAppId = appId;
			}
			return mAppId != null && mAppId.length() > 0;
		}

		@Override
		public boolean isWXAppInstalled() {
			return false;
		}

		@Override
		public boolean isWXAppSupportAPI() {
			// Always false, while in the WeChat SDK this tells whether the installed WeChat
			// supports the open API.
			return false;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			return false;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null) {
				return false;
			}
			Bundle extras = intent.getExtras();
			if (extras == null || !BaseResp.isIn(extras)) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.fromBundle(extras);
			handler.onResp(resp);
			return true;
		}
	}
}
