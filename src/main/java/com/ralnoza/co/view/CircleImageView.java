/*
 * Clips the image's drawing to a circle, recomputed from the view size on every draw. The diameter
 * is the shorter side: a 200×120 view gets a circle centred at (100, 60) with radius 60.
 */
package com.ralnoza.co.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its picture cut to a circle, as for the user's avatar. The circle is the
 * largest one that fits the view, centred.
 */
public class CircleImageView extends ImageView {

	private final Path mClipPath = new Path();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		mClipPath.reset();
		mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		// Saving and restoring around the draw keeps the clip from affecting anything drawn after
		// the image.
		int save = canvas.save();
		canvas.clipPath(mClipPath);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
