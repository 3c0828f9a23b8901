/*
 * Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelmsg.WXMediaMessage (not available to
 * this build): the message a share request carries.
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXMediaMessage {

	/** What a message carries (a web page here). */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	/** Nothing is sent, so neither the content nor the thumbnail is kept. */
	public WXMediaMessage(IMediaObject mediaObject) {
	}

	public void setThumbImage(Bitmap bitmap) {
	}
}
