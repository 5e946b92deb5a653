/*
 * Loads a TermsModel with a GET through the shared Volley queue, starting from the constructor and
 * showing a "please wait" dialog until it finishes. Results go only through the app event bus: the
 * TermsModel object on success, or the error's string form on failure, so subscribers tell them
 * apart by event type. onDestroy cancels pending requests under the class-wide tag and removes the
 * url's cache entry.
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
import com.dalrino.beans.TermsModel;
import com.dalrino.events.BusProvider;
import com.dalrino.gui.LibApplication;
import com.nornelio.volly.GsonRequest;

public class TermsTask
{
	private String TAG = TermsTask.class.getSimpleName();
	private Context context;
	private String url;
	private ProgressDialog dialog;

	public TermsTask (Context context, String url)
	{
		this.context = context;
		this.url = url;
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
		// No setCancelable call, so the dialog keeps ProgressDialog's default and Back can close
		// it while the request continues.
		dialog.show();
		Log.e("URL", url);

		startRequest();
	}

	private void startRequest ()
	{
		GsonRequest<TermsModel> jsObjRequest = new GsonRequest<TermsModel>(Request.Method.GET, url,
				TermsModel.class, null, createSuccessListener(), createErrorListener());
		LibApplication.getInstance().addToRequestQueue(jsObjRequest, TAG);
	}

	private Listener<TermsModel> createSuccessListener ()
	{
		return new Response.Listener<TermsModel>()
		{
			@Override
			public void onResponse (TermsModel response)
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
				// A null response posts nothing, so subscribers receive no event in that case.
				if (response != null)
				{
					BusProvider.getInstance().post(response);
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
				if (dialog != null)
				{
					dialog.dismiss();
				}
				// Posted as a String, so only String subscribers receive it.
				BusProvider.getInstance().post(error.toString());
			}
		};
	}

	/**
	 * The dialog is not dismissed here; a cancelled request gets no callback to close it.
	 */
	public void onDestroy ()
	{
		LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
		LibApplication.getInstance().getRequestQueue().getCache().remove(url);
	}
}
