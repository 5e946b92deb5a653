/*
 * Wraps one app-private SharedPreferences file with typed get and set pairs for strings, ints,
 * booleans and longs. Each setter opens a fresh editor and commits it at once, so the write is on
 * disk before the call returns. Getters never return null: a missing key gives "", 0, false or 0L.
 */
package com.dalrino.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreference {
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefEditor;
	Context context;

	public MyPreference(Context cntx) {
		this.context = cntx;
		myPrefs = context.getSharedPreferences("pregnancyapp", Context.MODE_PRIVATE);
	}

	/**
	 * Removes every key in this preferences file, not just the ones written through this class.
	 */
	public void clearPrefs() {
		prefEditor = myPrefs.edit();
		prefEditor.clear();
		prefEditor.commit();
	}

	public void setStringPrefrence(String key, String value) {
		prefEditor = myPrefs.edit();

		prefEditor.putString(key, value);
		prefEditor.commit();
	}

	/**
	 * A key stored under a different type makes SharedPreferences throw ClassCastException instead
	 * of returning the default.
	 */
	public String getStringPrefrence(String key) {
		return myPrefs.getString(key, "");
	}

	public void setIntPrefrence(String key, int value) {
		prefEditor = myPrefs.edit();

		prefEditor.putInt(key, value);
		prefEditor.commit();
	}

	public int getIntPrefrence(String key) {
		return myPrefs.getInt(key, 0);
	}

	public void setBooleanPrefrence(String key, boolean value) {
		prefEditor = myPrefs.edit();

		prefEditor.putBoolean(key, value);
		prefEditor.commit();
	}

	public boolean getBooleanPrefrence(String key) {
		return myPrefs.getBoolean(key, false);
	}

	public void setLongPrefrence(String key, long value) {
		prefEditor = myPrefs.edit();
		prefEditor.putLong(key, value);
		prefEditor.commit();
	}

	public long getLongPrefrence(String key) {
		return myPrefs.getLong(key, 0);
	}
}
