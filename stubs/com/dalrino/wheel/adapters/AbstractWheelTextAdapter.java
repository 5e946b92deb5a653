// Stand-in for the outside wheel picker library's text item adapter base (package
// com.dalrino.wheel.adapters): a small working replacement written from the app's callers.
package com.dalrino.wheel.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Supplies a WheelView with its items, each shown as one centred line of text.
 */
public abstract class AbstractWheelTextAdapter {

	private static final int DEFAULT_TEXT_COLOR = 0xFF585858;

	protected Context context;
	private int textSize = 24;

	protected AbstractWheelTextAdapter(Context context) {
		this.context = context;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	/** Text size in scaled pixels. */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/** Styles an item before it is shown; subclasses may restyle it after calling this. */
	protected void configureTextView(TextView view) {
		view.setTextColor(DEFAULT_TEXT_COLOR);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		view.setLines(1);
	}

	/**
	 * The view of item index: cachedView when it is a TextView to reuse, or a new one. Its text is
	 * set and configureTextView is called on it before it is returned.
	 */
	public View getItem(int index, View cachedView, ViewGroup parent) {
		TextView view;
		if (cachedView instanceof TextView) {
			view = (TextView) cachedView;
		} else {
			view = new TextView(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		view.setText(getItemText(index));
		configureTextView(view);
		return view;
	}
}
