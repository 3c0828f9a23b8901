/*
 * Passes every scroll offset change of a ScrollView to one optional listener, after the base class
 * has handled it, so a screen can act on how far the user has scrolled.
 */
package com.ralnoza.co.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the store screen that tells a listener each time its content has scrolled, so
 * the screen can react to the offset (loading the next page when the grid's end is reached).
 */
public class StickyScrollView extends ScrollView {

	/**
	 * Told after each scroll. l and t are the new horizontal and vertical offsets, oldl and oldt
	 * the previous ones.
	 */
	public interface OnScrollChangedListener {
		void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt);
	}

	private OnScrollChangedListener mOnScrollChangedListener;

	public StickyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		// One listener at a time; a later call replaces the earlier listener, and null stops the
		// reports.
		mOnScrollChangedListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The base handling runs first, so the listener is told only after the view has processed
		// the new offset.
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollChangedListener != null) {
			mOnScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		}
	}
}
