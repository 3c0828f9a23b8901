/*
 * Serves as the image cache handed to Volley's ImageLoader, which looks pictures up and stores
 * them under the key it passes.
 */
package com.jalvinor.shen.sht.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache of decoded pictures for Volley's ImageLoader. It holds up to an eighth of the
 * memory the app may use, counted in bytes of pixels, and drops the least recently used pictures
 * when full.
 */
public class BitmapCache implements ImageLoader.ImageCache {

	private final LruCache<String, Bitmap> cache;

	public BitmapCache() {
		// An eighth of the heap limit, e.g. 256 MB gives 32 MB; the min keeps the int cast from
		// wrapping.
		int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Bytes of pixel data, matching the byte-counted limit above.
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
