/*
 * Receives a POST result, or null on error, with its request code.
 */
package com.nornelio.volly;

public interface LibPostListner {

	public void onPostResponseComplete(Object object, int requestCode);
}
