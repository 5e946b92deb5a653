// Stand-in for the outside wheel picker library's OnWheelChangedListener (package
// com.dalrino.wheel): a small working replacement written from the app's callers.
package com.dalrino.wheel;

/**
 * Told each time a WheelView's current item changes, by the user or by setCurrentItem.
 */
public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
