/*
 * Adds nothing to FrameLayout beyond the constructor that inflation from XML calls.
 */
package com.ralnoza.co.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Picture area at the top of the goods detail screen (activity_detail, id commoditypager).
 * DetailActivity only reads its height; no pictures are handed to it.
 */
public class CommoditySlideShowView extends FrameLayout {

	public CommoditySlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
