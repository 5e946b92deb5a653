/*
 * Loads an array of WeekInfoData with a GET through the shared Volley queue, starting from the
 * constructor, with no progress UI. A non-null array goes to the WeekInfoListner. Both the success
 * and error paths then call onDestroy themselves, cancelling every request under the class-wide
 * tag and removing the url's cache entry, so each task delivers at most once and its response is
 * not kept in the cache afterwards.
 */
package com.dalrino.task;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrino.beans.WeekInfoData;
import com.dalrino.gui.LibApplication;
import com.nornelio.Util.Utility;
import com.nornelio.volly.GsonRequest;

public class WeekInfoTask
{
	/**
	 * Public and static, so every WeekInfoTask and any other caller shares it; cancelling by it
	 * affects all instances.
	 */
	public final static String TAG = WeekInfoTask.class.getSimpleName();
	private RequestQueue mRequestQueue;
	private Context context;
	private String url;
	private WeekInfoListner weekListner;

	public WeekInfoTask (WeekInfoListner listner, Context context, String url)
	{
		this.weekListner = listner;
		this.context = context;
		this.url = url;
		Log.e("URL", url);
		Utility.log("URL : " + url);
		startRequest();
	}

	private void startRequest ()
	{
		GsonRequest<WeekInfoData[]> jsObjRequest = new GsonRequest<WeekInfoData[]>(
				Request.Method.GET, url, WeekInfoData[].class, null, createSuccessListener(),
				createErrorListener());
		LibApplication.getInstance().addToRequestQueue(jsObjRequest, TAG);
	}

	private Listener<WeekInfoData[]> createSuccessListener ()
	{
		return new Response.Listener<WeekInfoData[]>()
		{
			@Override
			public void onResponse (WeekInfoData[] response)
			{
				// Logs the array length, or 0 when the response is null.
				Log.e("TAG", "" + (response != null ? response.length : 0));
				if (response != null)
				{
					weekListner.onWeekInfo(response);
				}
				// Runs after the listener even for a null response; because the tag is shared, it
				// also cancels other WeekInfoTask requests still pending.
				onDestroy();
			}
		};
	}

	private ErrorListener createErrorListener ()
	{
		return new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse (VolleyError error)
			{
				Log.e("TAG", "Error : " + error.getMessage());
				// Errors reach no listener; the caller only sees that onWeekInfo was never called.
				onDestroy();
			}
		};
	}

	public interface WeekInfoListner
	{
		public void onWeekInfo (WeekInfoData[] result);
	}

	/**
	 * Calling this before a reply arrives cancels the request, and Volley then delivers no
	 * callback.
	 */
	public void onDestroy ()
	{
		LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
		LibApplication.getInstance().getRequestQueue().getCache().remove(url);
	}
}
