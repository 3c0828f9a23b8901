/*
 * Returns the width in pixels that the context's resources report for the display.
 */
package com.jalvinor.shen.sht.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

	/**
	 * Width of the screen in pixels, in its current orientation.
	 */
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
