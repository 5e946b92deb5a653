/*
 * Passes every argument straight to the library's GsonRequest, so requests built through either
 * class behave the same.
 */
package com.dalrino.volly;

import com.android.volley.Response;

import java.util.Map;

/**
 * The app's name for the library's GsonRequest.
 */
public class GsonRequest<T> extends com.nornelio.volly.GsonRequest<T> {

	public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, clazz, params, listener, errorListener);
	}
}
