// Stand-in for the outside wheel picker library's NumericWheelAdapter (package
// com.dalrino.wheel.adapters): a small working replacement written from the app's callers.
package com.dalrino.wheel.adapters;

import android.content.Context;

/**
 * The numbers minValue to maxValue; item index is minValue + index.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return String.valueOf(minValue + index);
	}
}
