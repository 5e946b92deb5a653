package com.dalrino.facebook.android;

/**
 * Encapsulation of a Facebook Error.
 */
public class FacebookError extends Throwable {

	private static final long serialVersionUID = 1L;

	private int mErrorCode = 0;

	private String mErrorType;

	public FacebookError(String message) {
		super(message);
	}

	public FacebookError(String message, String type, int code) {
		super(message);
		mErrorType = type;
		mErrorCode = code;
	}

	/**
	 * The integer error code of this error.
	 *
	 * @return error code; if a code is not available, returns 0.
	 */
	public int getErrorCode() {
		return mErrorCode;
	}

	/**
	 * The error type associated with this error.
	 *
	 * @return error type; if a type is not available, returns null.
	 */
	public String getErrorType() {
		return mErrorType;
	}

}
