/*
 * Broadcast receiver that, on every intent it receives, creates a WeChat API object for the given
 * context and registers the app id with WeChat.
 */
package com.ralnoza.co;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 为了给微信提供接口。
 *
 */
public class AppRegister extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api=WXAPIFactory.createWXAPI(context, null);
        //将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
	}

}
