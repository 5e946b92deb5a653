/*
 * Loads a RecommendationModel with a GET through the shared Volley queue, starting from the
 * constructor. A blocking dialog is shown only when the local DaoHelper store holds no
 * recommendation data, so the first load waits on the network while later loads refresh quietly in
 * the background. A non-null response goes to the RecommendationListener; errors are only logged.
 * onDestroy cancels by tag and removes the url's cache entry.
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
import com.dalrino.beans.RecommendationModel;
import com.dalrino.gui.LibApplication;
import com.dalrino.utility.DaoHelper;
import com.nornelio.volly.GsonRequest;

public class RecommendationTask
{
	/**
	 * Public and static so other code can cancel these requests by the same tag.
	 */
	public static final String TAG = RecommendationTask.class.getSimpleName();
	private Context context;
	private String url;
	private RecommendationListener recommendationListener;
	private DaoHelper db;
	private ProgressDialog dialog;

	public RecommendationTask (RecommendationListener listener, Context context, String url)
	{
		db = new DaoHelper(context);
		// An empty stored list means nothing to show yet; otherwise dialog stays null and both
		// callbacks skip dismissing it through their null checks.
		if (db.getRecommendationData().size() == 0)
		{
			
			dialog = new ProgressDialog(context);
			dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
			// Non-cancelable, so only the success or error callback can close it.
			dialog.setCancelable(false);
			dialog.show();
		}
		this.recommendationListener = listener;
		this.context = context;
		this.url = url;
		Log.e("recommendation URl", url);
		startRequest();
	}

	private void startRequest ()
	{
		GsonRequest<RecommendationModel> jsObjRequest = new GsonRequest<RecommendationModel>(
				Request.Method.GET, url, RecommendationModel.class, null,
				createSuccessListener(), createErrorListener());
		LibApplication.getInstance().addToRequestQueue(jsObjRequest, TAG);
	}

	private Listener<RecommendationModel> createSuccessListener ()
	{
		return new Response.Listener<RecommendationModel>()
		{
			@Override
			public void onResponse (RecommendationModel response)
			{
				// isShowing guards against dismissing a dialog that was already closed.
				if (dialog != null && dialog.isShowing())
				{
					dialog.dismiss();
				}
				Log.e("inside success", "inside success");
				// Logs the response's version number, or "null" when the response is null.
				Log.e("inside task", "" + (response != null ? response.getVersionNo() : null));
				// A null response calls no listener, so the caller keeps whatever data it already
				// had.
				if (response != null)
				{
					recommendationListener.recommendationInfo(response);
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
				if (dialog != null && dialog.isShowing())
				{
					dialog.dismiss();
				}
				Log.e("error--->", error.toString());
				Log.e("inside error", "inside error");
			}
		};
	}

	public interface RecommendationListener
	{
		public void recommendationInfo (RecommendationModel model);
	}

	/**
	 * The dialog is not dismissed here; cancelling a pending request means no callback will close
	 * it.
	 */
	public void onDestroy ()
	{
		LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
		LibApplication.getInstance().getRequestQueue().getCache().remove(url);
	}
}
