/*
 * Receives WeChat SDK callbacks as a short-lived activity. onCreate builds an IWXAPI and hands it
 * the launching intent. The SDK then calls onResp on this handler, which logs and toasts the name
 * of the response's error code and then finishes the activity.
 */
package com.ralnoza.co.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
		// handleIntent parses the launching intent and calls back onReq or onResp on this
		// activity.
		api.handleIntent(getIntent(), this);
	}
	
	/**
	 * This only calls super, so only the intent seen in onCreate ever reaches handleIntent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	public void onReq(BaseReq arg0) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// Each listed code logs and toasts its constant's name. Any other code shows nothing.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Log.i("main", "code=BaseResp.ErrCode.ERR_AUTH_DENIED"); 
			Toast.makeText(this,"code=BaseResp.ErrCode.ERR_AUTH_DENIED",1000*10).show();
			break;
		case BaseResp.ErrCode.ERR_COMM:
			Log.i("main", "code=BaseResp.ErrCode.ERR_COMM"); 
			Toast.makeText(this,"code=BaseResp.ErrCode.ERR_COMM",1000*10).show();

			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Log.i("main", "code=BaseResp.ErrCode.ERR_USER_CANCEL"); 
			Toast.makeText(this,"code=BaseResp.ErrCode.ERR_USER_CANCEL",1000*10).show();
			break;
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(this,"code=BaseResp.ErrCode.ERR_OK",1000*10).show();
			Log.i("main", "code=BaseResp.ErrCode.ERR_OK"); 
			break;
		case BaseResp.ErrCode.ERR_SENT_FAILED:
			Toast.makeText(this,"code=BaseResp.ErrCode.ERR_SENT_FAILED",1000*10).show();
			Log.i("main", "code=BaseResp.ErrCode.ERR_SENT_FAILED"); 

			break;
		case BaseResp.ErrCode.ERR_UNSUPPORT:
			Log.i("main", "code=BaseResp.ErrCode.ERR_UNSUPPORT"); 
			Toast.makeText(this,"code=BaseResp.ErrCode.ERR_UNSUPPORT",1000*10).show();

			break;
		default:
			
			break;
		}
		// finish runs for every code, including default, so the activity closes after a single
		// response.
		finish();
	}

}
