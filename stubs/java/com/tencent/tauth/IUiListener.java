/*
 * Stand-in for the QQ SDK's com.tencent.tauth.IUiListener (not available to this build): the answer
 * to a login or share request.
 */
package com.tencent.tauth;

public interface IUiListener {

	/** For a login the response is a JSONObject. */
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
