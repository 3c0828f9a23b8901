/*
 * Formats prices as the screens show them.
 */
package com.jalvinor.shen.sht.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number formatting for the screens.
 */
public class NumberUtils {

	/**
	 * A price as the screens show it: the yuan sign and two decimals, rounded half up, e.g.
	 * "￥12.50". The decimal point is always ".", whatever the device's locale.
	 */
	public static String formatPrice(double price) {
		// Double.toString gives the shortest decimal form, so 2.675 rounds to 2.68 rather than
		// down from the binary value just below it.
		BigDecimal value = new BigDecimal(Double.toString(price)).setScale(2, RoundingMode.HALF_UP);
		return "￥" + value.toPlainString();
	}
}
