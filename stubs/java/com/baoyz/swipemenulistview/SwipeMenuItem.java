/*
 * Replacement for com.baoyz.swipemenulistview.SwipeMenuItem (library not available to this build):
 * one button of a row's menu, shown as white text on red.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

public class SwipeMenuItem {

	private int mWidth;
	private String mTitle;
	private int mTitleSize = 15;

	public SwipeMenuItem(Context context) {
	}

	/** Width in pixels; 0 fits the title. */
	public void setWidth(int width) {
		mWidth = width;
	}

	public int getWidth() {
		return mWidth;
	}

	public void setTitle(String title) {
		mTitle = title;
	}

	public String getTitle() {
		return mTitle;
	}

	/** Size in sp. */
	public void setTitleSize(int titleSize) {
		mTitleSize = titleSize;
	}

	public int getTitleSize() {
		return mTitleSize;
	}
}
