/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (not available to this
 * build). A response travels in an intent's extras (toBundle / fromBundle), which is how
 * IWXAPI.handleIntent finds it.
 */
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public class BaseResp {

	private static final String KEY_ERR_CODE = "wxapi_stand_in_resp_errcode";

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_COMM = -1;
		int ERR_USER_CANCEL = -2;
		int ERR_SENT_FAILED = -3;
		int ERR_AUTH_DENIED = -4;
		int ERR_UNSUPPORT = -5;
	}

	public int errCode;

	/** Writes this response into extras, e.g. of the intent that starts the wxapi entry activity. */
	public void toBundle(Bundle bundle) {
		bundle.putInt(KEY_ERR_CODE, errCode);
	}

	public void fromBundle(Bundle bundle) {
		errCode = bundle.getInt(KEY_ERR_CODE);
	}

	/** True when the extras carry a response written by toBundle. */
	public static boolean isIn(Bundle bundle) {
		return bundle.containsKey(KEY_ERR_CODE);
	}
}
