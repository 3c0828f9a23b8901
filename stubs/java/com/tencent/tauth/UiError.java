/*
 * Stand-in for the QQ SDK's com.tencent.tauth.UiError (not available to this build).
 */
package com.tencent.tauth;

public class UiError {

	/**
	 * Unlike the QQ SDK's UiError, this carries no errorCode or errorMessage.
	 */
	public String errorDetail;

	public UiError(String errorDetail) {
		this.errorDetail = errorDetail;
	}
}
