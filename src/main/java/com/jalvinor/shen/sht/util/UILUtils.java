/*
 * Displays remote images through the shared Universal Image Loader. If the app has not set up the
 * loader, the default configuration is made on first use. Every call uses the same fixed display
 * options.
 */
package com.jalvinor.shen.sht.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads pictures of the shop (goods, stores, avatars) into image views with Universal Image
 * Loader, kept in memory and on disk so a list scrolled back does not fetch them again.
 */
public class UILUtils {

	/**
	 * RGB_565 takes two bytes a pixel instead of four, which halves the memory of cached bitmaps
	 * but drops alpha. considerExifParams turns a photo to the orientation its EXIF data gives.
	 */
	private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/**
	 * Shows the picture at url in imageView; it arrives later, loaded off the main thread. The
	 * loader is normally set up when the application starts; if it is not yet, it is set up here
	 * with the defaults.
	 */
	public static void displayImage(Context context, String url, ImageView imageView) {
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		loader.displayImage(url, imageView, OPTIONS);
	}
}
