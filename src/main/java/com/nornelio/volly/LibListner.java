/*
 * Receives a GET result, or null on error, with its request code.
 */
package com.nornelio.volly;

public interface LibListner {

	public void onResponseComplete(Object object, int requestCode);
}
