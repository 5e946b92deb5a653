/*
 * Throwable carrying a message, an integer error code and the failing URL; its two getters are
 * visible only inside this package.
 */
package com.dalrino.facebook.android;

public class DialogError extends Throwable {

	private static final long serialVersionUID = 1L;

	private int mErrorCode;

	private String mFailingUrl;

	public DialogError(String message, int errorCode, String failingUrl) {
		super(message);
		mErrorCode = errorCode;
		mFailingUrl = failingUrl;
	}

	int getErrorCode() {
		return mErrorCode;
	}

	String getFailingUrl() {
		return mFailingUrl;
	}

}
