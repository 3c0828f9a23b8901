/*
 * Keeps at most one spinner dialog per context. getInstance looks the context up in a weak map and
 * builds a new dialog only when none is held or the old one was collected. The rotation starts
 * each time the dialog starts and is cleared when it stops, so a hidden dialog runs no animation.
 */
package com.kanyuan.monindicator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnoza.co.R;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Loading indicator shown over a screen while it waits for the server: a turning spinner and a
 * message in a small dark box (layout dialog_progress, style dialog_tran).
 * <p>
 * There is one indicator per screen: getInstance returns the same one for the same context, so
 * code that asks for it again (a screen that binds its views again after each reply) still
 * dismisses the one it showed. Showing on a finishing screen is skipped, and dismissing one that
 * is not showing, or whose screen is gone, does nothing.
 */
public class ZProgressHUD extends Dialog {

	/**
	 * The value is also a weak reference. A strong value would hold the dialog, the dialog holds
	 * its context, and the key could then never be cleared.
	 */
	private static final WeakHashMap<Context, WeakReference<ZProgressHUD>> sInstances =
			new WeakHashMap<Context, WeakReference<ZProgressHUD>>();

	private Context mContext;
	private ImageView mSpinner;
	private TextView mMessage;

	public static ZProgressHUD getInstance(Context context) {
		WeakReference<ZProgressHUD> ref = sInstances.get(context);
		ZProgressHUD hud = ref == null ? null : ref.get();
		if (hud == null) {
			hud = new ZProgressHUD(context);
			sInstances.put(context, new WeakReference<ZProgressHUD>(hud));
		}
		return hud;
	}

	private ZProgressHUD(Context context) {
		super(context, R.style.dialog_tran);
		mContext = context;
		setContentView(R.layout.dialog_progress);
		mSpinner = (ImageView) findViewById(R.id.imageview_progress_spinner);
		mMessage = (TextView) findViewById(R.id.textview_message);
		// The message stays hidden until setMessage gives it text, so a bare spinner shows no
		// empty line.
		mMessage.setVisibility(View.GONE);
	}

	public void setMessage(String message) {
		mMessage.setText(message);
		// Null or "" hides the message line again; any other text shows it.
		mMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void show() {
		if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
			return;
		}
		super.show();
	}

	@Override
	public void dismiss() {
		if (!isShowing()) {
			return;
		}
		try {
			super.dismiss();
		} catch (IllegalArgumentException e) {
			// The screen's window is already gone, and the indicator with it.
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Pivots at the spinner's centre (0.5 of its own width and height) and makes one full turn
		// a second, repeated forever at constant speed.
		RotateAnimation turn = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		turn.setDuration(1000);
		turn.setRepeatCount(Animation.INFINITE);
		turn.setInterpolator(new LinearInterpolator());
		mSpinner.startAnimation(turn);
	}

	@Override
	protected void onStop() {
		mSpinner.clearAnimation();
		super.onStop();
	}
}
