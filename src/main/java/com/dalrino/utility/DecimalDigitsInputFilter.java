/*
 * Rejects any edit whose resulting text is not a plain decimal within the digit limits.
 */
package com.dalrino.utility;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets through at most digitsBeforeZero digits before the point and digitsAfterZero after it.
 */
public class DecimalDigitsInputFilter implements InputFilter {

	private final Pattern mPattern;

	public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
		// Worked case with (3, 2): "123.45", ".5" and "" match, while "1234" and "1.234" do not.
		mPattern = Pattern.compile("[0-9]{0," + digitsBeforeZero + "}(\\.[0-9]{0," + digitsAfterZero + "})?");
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
				+ dest.subSequence(dend, dest.length());
		// Returning null keeps the edit, and "" drops it.
		return mPattern.matcher(result).matches() ? null : "";
	}
}
