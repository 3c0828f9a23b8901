/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelmsg.SendMessageToWX (not available to
 * this build): the share request ShareMenu builds. The stand-in IWXAPI never sends it.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		/** Share to a chat session. */
		public static final int WXSceneSession = 0;
		/** Share to the timeline ("moments"). */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;
	}
}
