/*
 * Turns an image file into a fixed-size, centre-cropped Bitmap in two decodes: one that reads only
 * the size, and one at a power-of-two sample.
 */
package com.zaltetro.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

/**
 * Picture helpers.
 */
public class KFImageUtils {

	/**
	 * The picture in the file at path as a width x height thumbnail, cropped to that shape from
	 * its centre. It is decoded at a reduced size first, so a large photo does not take the memory
	 * of its full size. Returns null when the file is not a picture that can be read.
	 */
	public static Bitmap loadImgThumbnail(String path, int width, int height) {
		if (path == null || width <= 0 || height <= 0) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// A bounds decode of a file that is not a readable picture leaves the dimensions
		// non-positive.
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			return null;
		}
		int sample = 1;
		// Doubles the sample while both halved sizes still reach the target. For 4000x3000 to
		// 200x200 this gives 8 (500x375), because 16 would leave only 187 rows.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		// Scales and crops from the centre, and lets ThumbnailUtils recycle the intermediate
		// decoded bitmap.
		return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
	}
}
