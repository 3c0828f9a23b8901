/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (not available to this
 * build): the base of the requests the app builds (SendMessageToWX.Req, PayReq).
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	/** Set by the caller to match a later response to this request. */
	public String transaction;
}
