/*
 * Replaces an unbounded height request with a large AT_MOST limit, so GridView measures every row
 * and sizes itself to all of them.
 */
package com.ralnoza.co.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that can sit inside a ScrollView or a list row. There it is given an unbounded height,
 * and a plain GridView would then measure a single row; this one measures all its rows, so the
 * outer view does the scrolling. With a bounded height it scrolls like any GridView.
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// Integer.MAX_VALUE >> 2 is the largest size that fits below a MeasureSpec's two mode
			// bits.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
