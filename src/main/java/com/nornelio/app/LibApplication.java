/*
 * Keeps the running Application in a static field set in onCreate, so getInstance returns null
 * before that, and builds a single Volley queue on first use.
 */
package com.nornelio.app;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application: one Volley request queue for the whole app.
 */
public class LibApplication extends Application {

	private static LibApplication mInstance;
	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	public static synchronized LibApplication getInstance() {
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		// The queue is built from the application context on the first call; later calls reuse it.
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// The tag is set before the request is added, so every queued request carries it.
		req.setTag(tag);
		getRequestQueue().add(req);
	}
}
