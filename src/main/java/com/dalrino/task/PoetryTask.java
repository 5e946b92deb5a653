/*
 * Loads a BedTimeModel with a GET through the shared Volley queue, starting the request from the
 * constructor and showing a "please wait" dialog until it finishes. A non-null response goes to
 * the BedtimeListner; a failure only dismisses the dialog, and the caller receives no callback.
 * onDestroy cancels pending requests under the class-wide tag and removes the url's cache entry.
 */
package com.dalrino.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrino.R;
import com.dalrino.beans.BedTimeModel;
import com.dalrino.gui.LibApplication;
import com.nornelio.volly.GsonRequest;

public class PoetryTask
{
	private Context context;
	private String url;
	private String TAG = PoetryTask.class.getSimpleName();
	private BedtimeListner bedtimeListener;
	private ProgressDialog dialog;
	public PoetryTask (BedtimeListner listener,Context context, String url)
	{
		super();
		this.context = context;
		this.url = url;
		this.bedtimeListener = listener;
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
		// Shown before the request is queued; the context must be able to host a dialog.
		dialog.show();
		Log.e("URL",url);
		
		startRequest();
	}

	private void startRequest ()
	{
		GsonRequest<BedTimeModel> jsObjRequest = new GsonRequest<BedTimeModel>(
				Request.Method.GET, url, BedTimeModel.class, null,
				createSuccessListener(), createErrorListener());
		LibApplication.getInstance().addToRequestQueue(jsObjRequest, TAG);
	}
	
	private Listener<BedTimeModel> createSuccessListener ()
	{
		return new Response.Listener<BedTimeModel>()
		{
			@Override
			public void onResponse (BedTimeModel response)
			{
				if(dialog!=null)
				{
					dialog.dismiss();
				}
				// A null response dismisses the dialog but calls no listener.
				if(response!=null)
				{
					bedtimeListener.onBedTimeStory(response);
				}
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
				// Errors end here with no listener call and no logging, so failure looks to the
				// caller like no answer at all.
				if(dialog!=null)
				{
					dialog.dismiss();
				}
			}
		};
	}
	
	public interface BedtimeListner
	{
		public void onBedTimeStory(BedTimeModel model);
	}
	
	/**
	 * The dialog is not dismissed here; a request cancelled while pending gets no callback from
	 * Volley, so a dialog still showing stays until closed elsewhere.
	 */
	public void onDestroy ()
	{
		LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
		LibApplication.getInstance().getRequestQueue().getCache().remove(url);
	}
}
