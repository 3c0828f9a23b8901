/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (not available to this build).
 * Only the members the app calls. The stand-in never reaches WeChat: see WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	/** Remembers the app id; true when one was given. */
	boolean registerApp(String appId);

	/** Always false here: there is no WeChat app to talk to. */
	boolean isWXAppInstalled();

	/** Always false here: there is no WeChat app to talk to. */
	boolean isWXAppSupportAPI();

	/** Sends nothing and pays nothing; answers false (the request was not passed on). */
	boolean sendReq(BaseReq req);

	/**
	 * Hands a response carried in the intent (see BaseResp.toBundle) to handler.onResp and answers
	 * true; answers false when the intent carries none.
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
