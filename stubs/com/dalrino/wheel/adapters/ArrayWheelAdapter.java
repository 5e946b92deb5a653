// Stand-in for the outside wheel picker library's ArrayWheelAdapter (package
// com.dalrino.wheel.adapters): a small working replacement written from the app's callers.
package com.dalrino.wheel.adapters;

import android.content.Context;

/**
 * The given items, each shown as its toString().
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index].toString();
	}
}
