/*
 * Sets up the shared ImageLoader with default settings once per process, before any activity runs.
 */
package com.ralnoza.co;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：启动时初始化图片加载器（ImageLoader 须在第一次 displayImage 前 init）。
 */
public class ShopApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
