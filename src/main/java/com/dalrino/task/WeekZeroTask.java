/*
 * Fetches one week's content as JSON through Volley while a progress dialog shows, saves the
 * parsed week in the local database and passes it to a listener. The constructor does everything
 * at once: it borrows the DaoHelper of the hosting TabMainActivity, shows the dialog and queues
 * the request. On success the dialog is dismissed, the model is stored and then forwarded. On
 * error the dialog is dismissed and the error text is posted on the event bus. onDestroy cancels
 * pending requests under this class's tag and drops the cached response for the URL.
 */
package com.dalrino.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dalrino.DaoModel.WeekInfo;
import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.beans.WeekZeroModel;
import com.dalrino.events.BusProvider;
import com.dalrino.gui.LibApplication;
import com.dalrino.utility.DaoHelper;
import com.nornelio.volly.GsonRequest;

public class WeekZeroTask {
	public static final String TAG = WeekZeroTask.class.getSimpleName();
	private WeekZeroListener zeroListener;
	private Context context;
	private ProgressDialog dialog;
	private String url;
	private RequestQueue mRequestQueue;
	private DaoHelper db;

	public WeekZeroTask(WeekZeroListener zeroListener, Context context, String url) {
		this.zeroListener = zeroListener;
		this.context = context;
		this.url = url;
		// The context must be a TabMainActivity; any other context throws ClassCastException here.
		db = ((TabMainActivity) context).db;

		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
		dialog.show();
		Log.e("URL", url);
		startRequest();
	}

	private void startRequest() {
		GsonRequest<WeekZeroModel> request = new GsonRequest<WeekZeroModel>(
				Method.GET, url, WeekZeroModel.class, null,
				createSuccessListener(), createErrorListener());

		// Tagged with TAG so onDestroy can cancel it; the tag is static, so it is shared by every
		// instance.
		LibApplication.getInstance().addToRequestQueue(request, TAG);

	}

	private Response.Listener<WeekZeroModel> createSuccessListener() {
		return new Response.Listener<WeekZeroModel>() {
			@Override
			public void onResponse(WeekZeroModel model) {
				if (dialog != null)
					dialog.dismiss();
				// A null model only closes the dialog; nothing is stored and the listener is not
				// called.
				if (model != null) {
					// Cache the received week locally before notifying the listener
					WeekInfo weekInfo = new WeekInfo(null, String.valueOf(model.getWeekNo()), model.getTitle(), model.getSummary(), model.getMainPhotoUrl(),
							model.getBabyDevelopment(), model.getBabyDevelopmentUrl(), model.getParentsLife(), model.getParentsLifeUrl(),
							model.getTips(), model.getTipsUrl(), model.getExtraInfo(), model.getExtraInfoUrl(), model.getWeekPhoto1(),
							model.getWeekPhoto2(), model.getWeekPhoto3(), model.getSourceUrl(), null, model.getLastUpdate(),
							model.getVersionNo());
					// db.add works through the DAO that DaoHelper.setProduct sets up, so the
					// activity's helper must already have run it.
					db.add(weekInfo);
					Log.e("model inside", model.getExtraInfo() + "");
					zeroListener.onWeekInfo(model);
				}
			}
		};
	}

	public interface WeekZeroListener {
		public void onWeekInfo(WeekZeroModel model);
	}

	private Response.ErrorListener createErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (dialog != null)
					dialog.dismiss();
				BusProvider.getInstance().post(error.toString());
			}
		};
	}

	public void onDestroy() {
		LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
		LibApplication.getInstance().getRequestQueue().getCache().remove(url);
	}
}
