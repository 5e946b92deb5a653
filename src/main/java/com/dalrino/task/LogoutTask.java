/*
 * Sends a POST logout request to a url through the shared Volley queue as soon as it is
 * constructed, with a "please wait" dialog shown from the constructor until a response or error
 * arrives. A non-null parsed LogoutModel goes to the LogoutListener, while a failure is posted as
 * the error's string form on the app event bus, so a caller must watch both channels. onDestroy
 * dismisses the dialog, cancels pending requests by tag and drops the url's cache entry.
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
import com.dalrino.beans.LogoutModel;
import com.dalrino.events.BusProvider;
import com.dalrino.gui.LibApplication;
import com.nornelio.volly.GsonRequest;

public class LogoutTask
{
	private String TAG = LogoutTask.class.getSimpleName();
	private Context context;
	private String url;
	private LogoutListener logoutListener;
	private ProgressDialog dialog;

	public LogoutTask (LogoutListener listener, Context context, String url)
	{
		this.logoutListener = listener;
		this.context = context;
		this.url = url;
		// The dialog is shown before the request is queued, so context must be one that can host a
		// dialog, such as an Activity.
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
		dialog.show();
		Log.e("URL", url);

		// The request is queued from inside the constructor, so the listener passed in must be
		// ready to receive the result before the constructor returns.
		startRequest();
	}

	private void startRequest ()
	{
		GsonRequest<LogoutModel> jsObjRequest = new GsonRequest<LogoutModel>(
				Request.Method.POST, url, LogoutModel.class, null,
				createSuccessListener(), createErrorListener());
		LibApplication.getInstance().addToRequestQueue(jsObjRequest, TAG);
	}

	private Listener<LogoutModel> createSuccessListener ()
	{
		return new Response.Listener<LogoutModel>()
		{
			@Override
			public void onResponse (LogoutModel response)
			{
				if (dialog != null)
				{
					dialog.dismiss();
				}
				// A null response still dismisses the dialog but reaches no listener, so the
				// caller gets no callback in that case.
				if (response != null)
				{
					logoutListener.onLogout(response);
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
				// The error is posted as a String, so only bus subscribers taking String events
				// receive it.
				BusProvider.getInstance().post(error.toString());
			}
		};
	}

	/**
	 * The tag is the class's simple name, so this also cancels requests from other LogoutTask
	 * instances. The dialog is dismissed here, as no callback will run to dismiss it.
	 */
	public void onDestroy ()
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
		LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
		LibApplication.getInstance().getRequestQueue().getCache().remove(url);
	}

	public interface LogoutListener
	{
		public void onLogout (LogoutModel response);
	}
}
