/*
 * Issues a Volley GET as soon as it is built and hands the parsed array to a LibListner with the
 * caller's request code. The request is tagged and queued on the application-wide queue. On
 * success the untyped response is turned back into JSON with Gson and parsed as the array type of
 * the object argument. The longer constructors add a wait dialog and choose whether this URL's
 * cache entry is dropped after each response. onDestroy cancels every request under the tag.
 */
package com.nornelio.volly;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.nornelio.R;
import com.nornelio.app.LibApplication;

import java.lang.reflect.Type;

public class GetLibArrayResponse {

	private LibListner listener;
	private int requestCode;
	private Context context;
	/**
	 * TAG is the class name of the array type passed in, so every instance built with the same
	 * array type shares one tag.
	 */
	private String TAG, url;
	private ProgressDialog dialog;
	/**
	 * Only the runtime class of object is used, as Gson's target type; its elements are never
	 * read.
	 */
	private Object[] object;
	private boolean isProgeress = false;
	private boolean isCacheClear = true;

	public GetLibArrayResponse(LibListner listener, Object[] object, Context context,
			String url, int requestCode) {
		this.listener = listener;
		this.requestCode = requestCode;
		this.url = url;
		this.context = context;
		TAG = object.getClass().getName();
		this.object = object;
		startRequest();
	}

	public GetLibArrayResponse(LibListner listner, Object[] object, Context context,
			String url, int requestCode, boolean isProgeress) {
		// The chained constructor has already queued the request before the dialog below exists;
		// the five-argument path never creates a dialog, which the listeners' null checks cover.
		this(listner, object, context, url, requestCode);
		this.isProgeress = isProgeress;
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
		if (this.isProgeress) {
			dialog.show();
		}
	}

	public GetLibArrayResponse(LibListner listner, Object[] object, Context context,
			String url, int requestCode, boolean isProgeress, boolean isCacheClear) {
		this(listner, object, context, url, requestCode, isProgeress);
		// This is assigned after the request is queued, and it still applies because the listeners
		// read the field when a response arrives.
		this.isCacheClear = isCacheClear;
	}

	private void startRequest() {
		GsonRequest<Object> request = new GsonRequest<>(Method.GET, url,
				Object.class, null, createSuccessListener(),
				createErrorListener());
		LibApplication.getInstance().addToRequestQueue(request, TAG);
	}

	private Response.Listener<Object> createSuccessListener() {
		return new Response.Listener<Object>() {
			@Override
			public void onResponse(Object response) {

				if (isProgeress && dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				// By default a finished request removes its own entry from the Volley cache; other
				// requests with this tag carry on.
				if (isCacheClear) {
					LibApplication.getInstance().getRequestQueue().getCache().remove(url);
				}

				Gson gson = new Gson();
				String json = gson.toJson(response);

				// Re-serialising the untyped response and parsing it with the array's class yields
				// an array of the element type; a JSON body that is not an array makes fromJson
				// throw here.
				Object[] result = gson.fromJson(json,
						object.getClass());
				// The array is passed as Object, so the listener has to cast it back.
				listener.onResponseComplete(result, requestCode);

			}
		};
	}

	private Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				if (isProgeress && dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}

				// The cache is handled as on a result; the listener gets null, as its callers expect.
				if (isCacheClear) {
					LibApplication.getInstance().getRequestQueue().getCache().remove(url);
				}
				listener.onResponseComplete(null, requestCode);

			}
		};
	}

	public void onDestroy() {

		LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
		// Unlike the listeners, this clears the whole cache, not just this URL's entry.
		LibApplication.getInstance().getRequestQueue().getCache().clear();
	}

	/**
	 * Serialises any value as an empty JSON object, dropping all its fields.
	 */
	public class MessageAdapter implements JsonSerializer<Object> {

		@Override
		public JsonElement serialize(Object src, Type typeOfSrc,
				JsonSerializationContext context) {
			JsonObject jsonObject = new JsonObject();
			return jsonObject;
		}
	}
}
