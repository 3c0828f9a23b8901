/*
 * Draws a count badge as a styled TextView and attaches it by reshaping the target's parent. The
 * target is swapped for a BadgeContainer at the same index with the same layout params, then it
 * fills that frame with the badge at the top right. The attaching happens in the constructor, so
 * the target must already be in a layout. setText, inherited from TextView, sets the number.
 */
package com.lanrivo.ab.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Small red count shown on the top right corner of another view (the target), such as the
 * number of orders waiting on an order icon. It starts hidden; setText then show() makes it
 * appear.
 * <p>
 * To lie over its target the badge puts the target into a FrameLayout that takes the target's
 * place and layout params in its parent, and adds itself on top. A later badge on the same
 * target reuses that frame and replaces the badge already in it.
 */
public class BadgeView extends TextView {

	private static final int BADGE_COLOR = Color.parseColor("#e4393c");

	public BadgeView(Context context, View target) {
		super(context);
		setTextColor(Color.WHITE);
		setTypeface(Typeface.DEFAULT_BOLD);
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		// dip turns density-independent pixels into real ones; for example, 5 dp is 10 px at
		// density 2.
		int padH = dip(5);
		int padV = dip(1);
		setPadding(padH, padV, padH, padV);
		setMinWidth(dip(16));
		GradientDrawable background = new GradientDrawable();
		background.setColor(BADGE_COLOR);
		// Rounds the box's corners into a pill shape.
		background.setCornerRadius(dip(8));
		setBackgroundDrawable(background);
		setVisibility(View.GONE);
		if (target != null) {
			applyTo(target);
		}
	}

	/**
	 * Makes the badge visible over its target.
	 */
	public void show() {
		setVisibility(View.VISIBLE);
	}

	private void applyTo(View target) {
		ViewParent parent = target.getParent();
		FrameLayout container;
		// The target already has a badge. Old badges are removed going from the end, so that
		// removing one does not shift the indices still to visit.
		if (parent instanceof BadgeContainer) {
			container = (BadgeContainer) parent;
			for (int i = container.getChildCount() - 1; i >= 0; i--) {
				if (container.getChildAt(i) instanceof BadgeView) {
					container.removeViewAt(i);
				}
			}
		} else if (parent instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) parent;
			// The index and layout params are taken before removeView, so the frame takes exactly
			// the target's slot.
			int index = group.indexOfChild(target);
			ViewGroup.LayoutParams targetParams = target.getLayoutParams();
			group.removeView(target);
			container = new BadgeContainer(getContext());
			group.addView(container, index, targetParams);
			container.addView(target, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			// The target is not in a layout yet: there is nothing to lie over.
			return;
		}
		// Added last, so the badge is drawn over the target.
		container.addView(this, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
	}

	private int dip(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * The frame that holds a target and its badge.
	 */
	private static class BadgeContainer extends FrameLayout {

		BadgeContainer(Context context) {
			super(context);
		}
	}
}
