/*
 * Holds a token string, the time it was obtained and its lifetime, and tells whether it should be
 * treated as expired.
 */
package com.jalvinor.shen.sht.util;

import android.text.format.DateUtils;

public class Token {
	private String tokenStr;
	private long stampWhenGetToken;
	/**
	 * Lifetime in ms; neither constructor sets it, so it stays 0 until setTokenAging.
	 */
	private long tokenAging;

	public Token() {
	}

	public Token(String tokenStr, long stampWhenGetToken) {
		this.tokenStr = tokenStr;
		this.stampWhenGetToken = stampWhenGetToken;
	}

	public String getTokenStr() {
		return tokenStr;
	}

	public void setTokenStr(String tokenStr) {
		this.tokenStr = tokenStr;
	}

	public long getTokenAging() {
		return tokenAging;
	}

	public void setTokenAging(long tokenAging) {
		this.tokenAging = tokenAging;
	}

	public long getStampWhenGetToken() {
		return stampWhenGetToken;
	}

	public void setStampWhenGetToken(long stampWhenGetToken) {
		this.stampWhenGetToken = stampWhenGetToken;
	}

	public boolean isTokenOverdue() {
		long currentTimeStamp = System.currentTimeMillis();
		// Treats the token as expired ten seconds early. With tokenAging 3600000, it turns true
		// once more than 3590000 ms have passed. With tokenAging 0, it is true unless the stamp is
		// over ten seconds ahead of now.
		if ((currentTimeStamp - stampWhenGetToken) > tokenAging - 10
				* DateUtils.SECOND_IN_MILLIS) {
			return true;
		}
		return false;
	}
}
