/*
 * The constructor splits the raw answer into name={value} parts and keeps the three known ones;
 * unknown names are ignored, and any missing part stays null.
 */
package com.jalvinor.shen.sht.util;

/**
 * The answer of Alipay's PayTask.pay, taken apart. It comes as
 * resultStatus={9000};memo={…};result={…}, the parts in any order; "9000" means paid, "8000"
 * still being confirmed, anything else not paid. The result part is itself a query string that
 * may hold ';' and braces, so a part ends only where the next name={ begins.
 */
public class PayResult {

	private String resultStatus;
	private String result;
	private String memo;

	public PayResult(String rawResult) {
		if (rawResult == null || rawResult.length() == 0) {
			return;
		}
		// Splits only at a ; that is followed by a name and ={, so result={x=1;y=2} stays one
		// part, since ;y=2 has no brace after it.
		for (String part : rawResult.split(";(?=\\s*[A-Za-z_]+=\\{)")) {
			int open = part.indexOf("={");
			if (open < 0) {
				continue;
			}
			String name = part.substring(0, open).trim();
			// The last } ends the value, so braces inside it are kept; when there is none,
			// everything after ={ is taken.
			int close = part.lastIndexOf('}');
			String value = close > open ? part.substring(open + 2, close) : part.substring(open + 2);
			if ("resultStatus".equals(name)) {
				resultStatus = value;
			} else if ("result".equals(name)) {
				result = value;
			} else if ("memo".equals(name)) {
				memo = value;
			}
		}
	}

	/**
	 * The status code, e.g. "9000"; null when the answer had none.
	 */
	public String getResultStatus() {
		return resultStatus;
	}

	/**
	 * The signed order data Alipay sends back with a payment; may be empty.
	 */
	public String getResult() {
		return result;
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
