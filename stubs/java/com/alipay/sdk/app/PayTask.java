/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not available to this build). It pays
 * nothing: pay answers "user cancelled" (resultStatus 6001) unless a test has set another result
 * through setResultForTest.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Alipay's result form: resultStatus={…};memo={…};result={…}. */
	private static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";

	private static volatile String sResultForTest;

	public PayTask(Activity activity) {
	}

	/** Answers at once, without paying: the unpaid result, or the one a test has set. */
	public String pay(String payInfo, boolean showLoading) {
		String result = sResultForTest;
		return result != null ? result : UNPAID;
	}

	/**
	 * For tests only: the raw result every later pay answers, e.g.
	 * "resultStatus={9000};memo={};result={…}". null goes back to unpaid.
	 */
	public static void setResultForTest(String result) {
		sResultForTest = result;
	}
}
