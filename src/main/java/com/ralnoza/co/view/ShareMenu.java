/*
 * Shows a full-screen popup of share targets and sends one shared page (title, text, link, image,
 * app name) to whichever target the user taps. The constructor inflates the layout and wires the
 * listeners, and it keeps the IWXAPI and Tencent handles it is given for later use. Callers fill
 * the content fields through either setShareContent overload before the user taps. On a tap,
 * shareListener runs checkConten and then picks a share method by view id. The two WX methods go
 * through mApi with a bundled thumbnail, while the QQ and QZone methods go through mTencent with
 * toast callbacks.
 */
package com.ralnoza.co.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.sina.weibo.SinaWeibo;

import com.ralnoza.co.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.jalvinor.shen.sht.util.StringUtils;

import java.util.ArrayList;

public class ShareMenu extends PopupWindow {

	private LinearLayout mShareQzone;
	private LinearLayout mShareQQ;
	private LinearLayout mShareSina;
	private LinearLayout mShareWX;
	private LinearLayout mShareWXCircle;
	private LinearLayout ShareBottom;
	private View mContentView;
	/**
	 * Handles passed in by the caller and held for the popup's lifetime. They are used only at
	 * click time, never created here.
	 */
	Tencent mTencent;
	Activity mActivity;
	/**
	 * Share content read when a target is tapped, not when it is set. Each stays null until a
	 * setShareContent call supplies a non-null value.
	 */
	String mTitle, mContent, mUrl, mImgurl, mAppname;
	/**
	 * Raw image bytes, the alternative to mImgurl. Only shareToQQ reads them, and only when
	 * mImgurl is null.
	 */
	byte[] mImg;
	private TextView mCancel;
	private IWXAPI mApi;
	private SinaWeibo mSinaWeibo;

	public ShareMenu(Activity context, Tencent tencent, IWXAPI api) {
		super(context);
		mApi = api;
		mActivity = context;
		mTencent = tencent;
		mContentView = context.getLayoutInflater().inflate(R.layout.pop_menu,
				null);
		ShareBottom = (LinearLayout) mContentView
				.findViewById(R.id.ShareBottom);
		ShareBottom.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		mShareWXCircle = (LinearLayout) mContentView
				.findViewById(R.id.ShareWXF);
		mShareWX = (LinearLayout) mContentView.findViewById(R.id.ShareWX);
		mShareSina = (LinearLayout) mContentView.findViewById(R.id.ShareSina);
		mShareQQ = (LinearLayout) mContentView.findViewById(R.id.ShareQQ);
		mShareQzone = (LinearLayout) mContentView
				.findViewById(R.id.ShareQZone);
		mCancel = (TextView) mContentView.findViewById(R.id.ShareCancle);
		TextView mShareWXCircleT = (TextView) mContentView
				.findViewById(R.id.ShareWXFT);
		TextView mShareWXT = (TextView) mContentView
				.findViewById(R.id.ShareWXT);
		TextView mShareQQT = (TextView) mContentView.findViewById(R.id.ShareQQT);
		TextView mShareQzoneT = (TextView) mContentView
				.findViewById(R.id.ShareQZoneT);
		TextView mShareSinaT = (TextView) mContentView
				.findViewById(R.id.ShareSinaT);

		// Each target gets its own shareListener, and all of them branch on the tapped view's id.
		// A tap on ShareSina has no case and falls to default, so it only validates and dismisses.
		mShareWXCircle.setOnClickListener(new shareListener());
		mShareWX.setOnClickListener(new shareListener());
		mShareQQ.setOnClickListener(new shareListener());
		mShareSina.setOnClickListener(new shareListener());
		mShareQzone.setOnClickListener(new shareListener());
		mCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Both dimensions are MATCH_PARENT, so the popup window covers the whole screen rather
		// than just the bottom panel.
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);

		this.setFocusable(true);
		this.setOutsideTouchable(false);
		// 动画效果 从底部弹起
		this.setAnimationStyle(R.anim.slide_in_from_bottom);

		// An empty BitmapDrawable gives the window a background object without drawing anything
		// visible.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setContentView(mContentView);
		// Clicks on the ShareLayout view close the popup, the same as the Cancel text.
		mContentView.findViewById(R.id.ShareLayout).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						dismiss();
					}
				});
	}

	/**
	 * Title, content, url and appname must be non-empty, and at least one image source is needed
	 * (mImgurl or mImg). A missing field shows a toast and returns false.
	 */
	private boolean checkConten() {
		boolean flag = true;
		// Checks run in a fixed order and stop at the first failure. If both title and url are
		// empty, only the title toast appears.
		if (StringUtils.isEmpty(mTitle)) {
			Toast.makeText(mActivity, "请设置分享的标题", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtils.isEmpty(mContent)) {
			Toast.makeText(mActivity, "请设置分享的内容", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtils.isEmpty(mUrl)) {
			Toast.makeText(mActivity, "请设置分享的跳转链接", Toast.LENGTH_SHORT).show();
			return false;
		}
		// Either image source is enough. For example, an empty mImgurl with non-null mImg passes.
		if (StringUtils.isEmpty(mImgurl) && mImg == null) {
			Toast.makeText(mActivity, "请设置分享的图片链接", Toast.LENGTH_SHORT).show();
			return false;
		}
		if (StringUtils.isEmpty(mAppname)) {
			Toast.makeText(mActivity, "请设置分享的应用名称", Toast.LENGTH_SHORT).show();
			return false;
		}
		return flag;
	}

	/**
	 * Only null arguments are skipped, so earlier values survive. For example,
	 * setShareContent(null, null, newUrl, null, null) changes just mUrl. An empty string does
	 * overwrite a field, and checkConten then rejects it.
	 */
	public void setShareContent(String title, String content, String url,
			String img, String appname) {
		if (title != null) {
			this.mTitle = title;
		}
		if (content != null) {
			this.mContent = content;
		}
		if (url != null) {
			this.mUrl = url;
		}
		if (img != null) {
			this.mImgurl = img;
		}
		if (appname != null) {
			this.mAppname = appname;
		}
	}

	/**
	 * Works like the String overload, but sets mImg. A previously set mImgurl is not cleared, and
	 * shareToQQ prefers mImgurl whenever it is non-null.
	 */
	public void setShareContent(String title, String content, String url,
			byte[] img, String appname) {
		if (title != null) {
			this.mTitle = title;
		}
		if (content != null) {
			this.mContent = content;
		}
		if (url != null) {
			this.mUrl = url;
		}
		if (img != null) {
			this.mImg = img;
		}
		if (appname != null) {
			this.mAppname = appname;
		}
	}

	class shareListener implements android.view.View.OnClickListener {

		@Override
		public void onClick(View view) {
			// If validation fails, nothing is sent and the popup stays open so the user sees the
			// toast. After a dispatch, the popup is dismissed whatever the outcome.
			if (checkConten()) {
				switch (view.getId()) {
				case R.id.ShareQQ:
					shareToQQ();
					break;
				case R.id.ShareQZone:
					shareToQZone();
					break;
				case R.id.ShareWX:
					shareToWX();
					break;
				case R.id.ShareWXF:
					shareToWXF();
					break;
				default:
					break;
				}
				dismiss();
			}
		}
	};

	/**
	 * Sends a webpage message to a single chat (WXSceneSession). The thumbnail is always the
	 * bundled R.drawable.sht, not mImgurl or mImg. The current time in milliseconds is used as the
	 * transaction string.
	 */
	private void shareToWX() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = mUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mTitle;
		msg.description = mContent;
		Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.sht);
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = SendMessageToWX.Req.WXSceneSession;
		req.message = msg;
		req.transaction = String.valueOf(System.currentTimeMillis());
		mApi.sendReq(req);
	}

	/**
	 * Same message as shareToWX, but sent to the timeline scene instead of a chat.
	 */
	private void shareToWXF() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = mUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mTitle;
		msg.description = mContent;
		Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(),
				R.drawable.sht);
		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		req.message = msg;
		req.transaction = String.valueOf(System.currentTimeMillis());
		mApi.sendReq(req);
	}

	/**
	 * Builds the Qzone bundle with a one-element image list holding mImgurl. mImg is not used
	 * here. The listener reports error, success or cancel with a toast.
	 */
	private void shareToQZone() {
		System.out.println("Hello World");
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", mTitle);
		params.putString("summary", mContent);
		params.putString("targetUrl", mUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(mImgurl);
		params.putStringArrayList("imageUrl", imageUrls);
		params.putString("appName", mAppname);
		mTencent.shareToQzone(mActivity, params, new IUiListener() {

			@Override
			public void onError(UiError arg0) {
				Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(Object arg0) {
				Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel() {
				Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void shareToQQ() {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", mTitle);
		params.putString("summary", mContent);
		params.putString("targetUrl", mUrl);
		params.putString("imageUrl", mImgurl);
		// A non-null mImgurl is sent as imageUrl. Otherwise the mImg bytes go under imageLocalUrl.
		if (mImgurl != null) {
			params.putString("imageUrl", mImgurl);
		} else {
			params.putByteArray("imageLocalUrl", mImg);
		}
		params.putString("appName", mAppname);
		// Results arrive through the IUiListener callbacks, each of which only shows a toast.
		mTencent.shareToQQ(mActivity, params, new IUiListener() {

			@Override
			public void onError(UiError arg0) {
				Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(Object arg0) {
				Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel() {
				Toast.makeText(mActivity, "取消分享", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
