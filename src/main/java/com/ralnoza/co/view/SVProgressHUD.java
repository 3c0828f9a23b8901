/*
 * Shows a status overlay on one Activity at a time, with a single instance per screen stored as a
 * tag on that window's decor view and created by of() on first use. Each static entry point looks
 * up the instance, then calls show() with a mode, which picks the visible indicator, attaches the
 * root view to the content frame if needed and plays the in-animation. hide() plays the
 * out-animation and posts mRemoveRunnable to detach the view. mDismissing and the two runnables
 * posted on the main-looper handler are the shared state that lets a show() during a fade-out
 * cancel the pending removal. All calls touch views directly, so they belong on the UI thread.
 */
package com.ralnoza.co.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvinor.shen.sht.util.SVProgressHUDAnimateUtil;
import com.ralnoza.co.R;

/**
 * Status box laid over the middle of a screen (layouts layout_svprogresshud and
 * view_svprogressdefault). It shows one of: a turning loading sign, a progress bar, or an info
 * or success sign, each with a line of text. The info and success boxes close by themselves
 * after a moment; the others stay until dismiss. It fades in and out with the centre animations
 * of SVProgressHUDAnimateUtil.
 * <p>
 * Every call names the screen (an Activity; other contexts are ignored): each screen has its
 * own box, kept on its window, so the box goes away with its screen.
 */
public class SVProgressHUD {

	/**
	 * What the box does to the screen under it. None: the screen stays usable while the box is
	 * up; touches outside the box reach it.
	 */
	public enum SVProgressHUDMaskType {
		None
	}

	/** How long an info or success box stays up. */
	private static final long DISMISS_DELAY = 1000;

	/**
	 * Selects which of the three indicators show() makes visible; MODE_IMAGE is the only mode that
	 * schedules an automatic hide.
	 */
	private static final int MODE_LOADING = 0;
	private static final int MODE_PROGRESS = 1;
	private static final int MODE_IMAGE = 2;

	/**
	 * The activity's android.R.id.content frame; the root view is added to it on show and removed
	 * from it when the fade-out ends.
	 */
	private final ViewGroup mScreenContent;
	private final View mRootView;
	/**
	 * First child of the inflated root; the fades run on this box rather than on the full-size
	 * root.
	 */
	private final View mBoxView;
	private final ImageView mBigImage;
	private final ImageView mSmallLoading;
	private final ProgressBar mProgressBar;
	private final TextView mMessage;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * True from the moment hide() starts the out-animation until mRemoveRunnable runs; show()
	 * reads it to replay the fade-in, and hide() reads it so that it never posts a second removal.
	 */
	private boolean mDismissing = false;

	/**
	 * Last step of hide(): clears the out-animation that setFillAfter keeps applied and stops the
	 * spinner's rotation, then detaches the root only if it is still attached.
	 */
	private final Runnable mRemoveRunnable = new Runnable() {
		@Override
		public void run() {
			mDismissing = false;
			mBoxView.clearAnimation();
			mSmallLoading.clearAnimation();
			if (mRootView.getParent() != null) {
				mScreenContent.removeView(mRootView);
			}
		}
	};

	/**
	 * Posted only by show() in image mode, so an info or success box hides itself DISMISS_DELAY ms
	 * later.
	 */
	private final Runnable mDismissRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	private SVProgressHUD(Activity activity) {
		mScreenContent = (ViewGroup) activity.findViewById(android.R.id.content);
		// Passing the content frame with attachToRoot false gives the root its layout params
		// without adding it; show() does the adding.
		mRootView = LayoutInflater.from(activity).inflate(R.layout.layout_svprogresshud,
				mScreenContent, false);
		// Relies on the layout's root being a ViewGroup whose first child is the box.
		mBoxView = ((ViewGroup) mRootView).getChildAt(0);
		mBigImage = (ImageView) mRootView.findViewById(R.id.ivBigLoading);
		mSmallLoading = (ImageView) mRootView.findViewById(R.id.ivSmallLoading);
		mProgressBar = (ProgressBar) mRootView.findViewById(R.id.circleProgressBar);
		mMessage = (TextView) mRootView.findViewById(R.id.tvMsg);
	}

	/**
	 * The box of the given screen, made on first use; null for a context that is no Activity.
	 */
	private static SVProgressHUD of(Context context) {
		if (!(context instanceof Activity)) {
			return null;
		}
		Activity activity = (Activity) context;
		View decor = activity.getWindow().getDecorView();
		// The tag lives on the decor view, so the instance goes away with the window, and a new
		// Activity gets a new one.
		SVProgressHUD hud = (SVProgressHUD) decor.getTag(R.id.sv_outmost_container);
		if (hud == null) {
			hud = new SVProgressHUD(activity);
			decor.setTag(R.id.sv_outmost_container, hud);
		}
		return hud;
	}

	/**
	 * Loading mode: a spinning sign that stays up until dismiss.
	 */
	public static void showWithStatus(Context context, String status,
			SVProgressHUDMaskType maskType) {
		SVProgressHUD hud = of(context);
		if (hud != null) {
			hud.show(status, MODE_LOADING, 0);
		}
	}

	/**
	 * Progress mode: the caller moves the bar itself through getProgressBar.
	 */
	public static void showWithProgress(Context context, String status,
			SVProgressHUDMaskType maskType) {
		SVProgressHUD hud = of(context);
		if (hud != null) {
			hud.show(status, MODE_PROGRESS, 0);
		}
	}

	public static void showInfoWithStatus(Context context, String status,
			SVProgressHUDMaskType maskType) {
		SVProgressHUD hud = of(context);
		if (hud != null) {
			hud.show(status, MODE_IMAGE, R.drawable.ic_svstatus_info);
		}
	}

	public static void showSuccessWithStatus(Context context, String status) {
		SVProgressHUD hud = of(context);
		if (hud != null) {
			hud.show(status, MODE_IMAGE, R.drawable.ic_svstatus_success);
		}
	}

	/**
	 * Sets the line of text of the box that is up.
	 */
	public static void setText(Context context, String status) {
		// Changes only the text; if the box is detached nothing is visible, and the next show
		// overwrites the text anyway.
		SVProgressHUD hud = of(context);
		if (hud != null) {
			hud.setStatus(status);
		}
	}

	/**
	 * The progress bar of the box shown by showWithProgress (from 0 to its max, 100). It is
	 * kept after dismiss, so it can be read and reset then too.
	 */
	public static ProgressBar getProgressBar(Context context) {
		SVProgressHUD hud = of(context);
		if (hud != null) {
			return hud.mProgressBar;
		}
		// For a non-Activity context this returns a fresh, unattached horizontal bar, so callers
		// can set progress without a null check, though nothing shows what they set.
		ProgressBar detached = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		detached.setMax(100);
		return detached;
	}

	/**
	 * Does nothing when the box is not attached or is already fading out.
	 */
	public static void dismiss(Context context) {
		SVProgressHUD hud = of(context);
		if (hud != null) {
			hud.hide();
		}
	}

	private void setStatus(String status) {
		mMessage.setText(status);
		// A null or empty status hides the text line, so the box shows only its indicator.
		mMessage.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
	}

	private void show(String status, int mode, int imageRes) {
		// Both timers are cancelled first. For example, if an info box is shown at 0 ms and a
		// loading box at 500 ms, the info box's hide at 1000 ms is dropped and the spinner stays
		// up.
		mHandler.removeCallbacks(mDismissRunnable);
		mHandler.removeCallbacks(mRemoveRunnable);
		setStatus(status);

		mSmallLoading.clearAnimation();
		mSmallLoading.setVisibility(mode == MODE_LOADING ? View.VISIBLE : View.GONE);
		mProgressBar.setVisibility(mode == MODE_PROGRESS ? View.VISIBLE : View.GONE);
		mBigImage.setVisibility(mode == MODE_IMAGE ? View.VISIBLE : View.GONE);
		if (mode == MODE_LOADING) {
			// One full turn every 1000 ms around the sign's centre, repeated without end at
			// constant speed.
			RotateAnimation turn = new RotateAnimation(0f, 360f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			turn.setDuration(1000);
			turn.setRepeatCount(Animation.INFINITE);
			turn.setInterpolator(new LinearInterpolator());
			mSmallLoading.startAnimation(turn);
		} else if (mode == MODE_IMAGE) {
			mBigImage.setImageResource(imageRes);
		}

		// The fade-in runs only when the box is newly attached or is being rescued from a
		// fade-out; a show() while the box is already up just swaps its content.
		if (mRootView.getParent() == null || mDismissing) {
			mDismissing = false;
			if (mRootView.getParent() == null) {
				mScreenContent.addView(mRootView);
			}
			Animation in = loadAnimation(true);
			if (in != null) {
				mBoxView.startAnimation(in);
			} else {
				// When no centre animation exists, clearing removes a leftover fill-after fade-out
				// so the box is fully visible.
				mBoxView.clearAnimation();
			}
		}
		if (mode == MODE_IMAGE) {
			// Every image show restarts the 1000 ms window, because the earlier dismiss was
			// removed above.
			mHandler.postDelayed(mDismissRunnable, DISMISS_DELAY);
		}
	}

	private void hide() {
		mHandler.removeCallbacks(mDismissRunnable);
		if (mRootView.getParent() == null || mDismissing) {
			return;
		}
		mDismissing = true;
		Animation out = loadAnimation(false);
		long duration = 0;
		if (out != null) {
			// Fill-after holds the faded end state until removal, so the box does not flash back
			// to full opacity in between.
			out.setFillAfter(true);
			mBoxView.startAnimation(out);
			// With no animation the duration stays 0, and the removal runs on the next pass of the
			// main loop.
			duration = out.getDuration();
		}
		// Removed on a timer, not from the animation's end callback, so the box also goes when
		// the animation is not drawn.
		mHandler.postDelayed(mRemoveRunnable, duration);
	}

	private Animation loadAnimation(boolean isInAnimation) {
		int res = SVProgressHUDAnimateUtil.getAnimationResource(Gravity.CENTER, isInAnimation);
		// -1 means the util has no resource for the centre gravity in that direction; callers then
		// skip the animation.
		if (res == -1) {
			return null;
		}
		return AnimationUtils.loadAnimation(mRootView.getContext(), res);
	}
}
