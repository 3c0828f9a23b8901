package com.jalvinor.shen.sht.util;

/**
 * Effect codes 0 to 3; 0 is the default effect.
 */
public class StarContants {
	/**
	 * 默认动画特效
	 */
	public static final int defEffect = 0;
	/**
	 * scaleEffect 1
	 * 动画特效
	 */
	public static final int scaleEffect = 1;
	/**
	 * alphaEffect 2
	 * 动画特效
	 */
	public static final int alphaEffect = 2;
	/**
	 * translationEffect 3
	 * 动画特效
	 */
	public static final int translationEffect = 3;
}
