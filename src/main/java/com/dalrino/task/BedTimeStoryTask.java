/*
 * Construction does the whole job: the constructor builds and shows the dialog and then enqueues
 * the request, so there is no separate start call. A successful reply with a non-null model
 * reaches the listener. An error only closes the dialog and never tells the caller anything.
 */
package com.dalrino.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrino.R;
import com.dalrino.beans.BedTimeModel;
import com.dalrino.gui.LibApplication;
import com.nornelio.volly.GsonRequest;

/**
 * Fetches one BedTimeModel with a GET through the shared Volley queue. A progress dialog stays up
 * until the request succeeds or fails, or onDestroy cancels it.
 */
public class BedTimeStoryTask {
    /**
     * Every instance gets the same class-name tag, so cancelAll in onDestroy cancels all queued
     * requests of this class, not just this instance's.
     */
    private String TAG = BedTimeStoryTask.class.getSimpleName();
    private Context context;
    private String url;
    private BedtimeListner bedtimeListener;
    private ProgressDialog dialog;

    public interface BedtimeListner{
        public void onBedTimeStory(BedTimeModel model);
    }

    /**
     * The dialog is created and shown here, so construct this task on the UI thread with a context
     * that can display a dialog.
     */
    public BedTimeStoryTask(BedtimeListner listner, Context context, String url) {
        this.context=context;
        this.url=url;
        bedtimeListener=listner;
        dialog=new ProgressDialog(context);
        dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
        dialog.show();
        Log.e("URL",this.url);
        startRequest();
    }

    private void startRequest() {
        GsonRequest<BedTimeModel> volleyRequest = new GsonRequest<BedTimeModel>(Method.GET, url, BedTimeModel.class, null,createSuccessListener(), createErrorListener());
        LibApplication.getInstance().addToRequestQueue(volleyRequest, TAG);
    }

    private Listener<BedTimeModel> createSuccessListener() {
        return new Listener<BedTimeModel>() {
            @Override
            public void onResponse(BedTimeModel response) {
                if(dialog!=null)
                    dialog.dismiss();
                // A null model is dropped silently, so from the listener's side it looks the same
                // as an error.
                if(response!=null) {
                    bedtimeListener.onBedTimeStory(response);
                }
            }
        };
    }

    private ErrorListener createErrorListener() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null)
                    dialog.dismiss();
            }
        };
    }

    public void onDestroy(){
        // A cancelled request calls neither listener, so the dialog is dismissed here.
        if (dialog != null)
            dialog.dismiss();
        LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
        // Volley keys cached GET responses by URL, so evicting this entry makes the next request
        // for the URL fetch fresh data.
        LibApplication.getInstance().getRequestQueue().getCache().remove(url);
    }
}
