package com.dalrino.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrino.R;
import com.dalrino.beans.FeedbackModel;
import com.dalrino.gui.LibApplication;
import com.dalrino.volly.GsonRequest;

import java.util.HashMap;

/**
 * Posts feedback form fields with Volley and reports the parsed FeedbackModel to the listener. It
 * uses the app's own GsonRequest, not the nornelio one used by the other tasks.
 */
public class FeedbackTask {
    private String TAG=FeedbackTask.class.getSimpleName();
    private String url;
    private Context context;
    private FeedbackListener listener;
    private ProgressDialog dialog;
    private HashMap<String,String> map;

    public interface FeedbackListener{
        public void onFeedback(FeedbackModel model);
    }

    /**
     * The map must not be null, because it is logged before the request is built. The dialog
     * cannot be cancelled, so the screen stays blocked until a response or error arrives, or
     * onDestroy runs.
     */
    public FeedbackTask(FeedbackListener listener, Context context,String url, HashMap<String, String> map) {
        this.context=context;
        this.url=url;
        this.listener=listener;
        this.map=map;

        dialog=new ProgressDialog(context);
        dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
        dialog.setCancelable(false);
        dialog.show();
        Log.e("URL",url);
        Log.e("namevalue pair",map.toString());
        startRequest();
    }

    private void startRequest() {
        // The map entries are sent as the POST parameters of the request.
        GsonRequest<FeedbackModel> volleyRequest= new GsonRequest<FeedbackModel>(Method.POST,url,FeedbackModel.class,map,createSuccessListener(),createErrorListener());
        LibApplication.getInstance().addToRequestQueue(volleyRequest,TAG);

    }

    private Listener<FeedbackModel> createSuccessListener() {
        return new Listener<FeedbackModel>() {
            @Override
            public void onResponse(FeedbackModel response) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // Only a non-null response reaches the listener.
                if (response != null) {
                    Log.e("feedback response", response.getResult());
                    listener.onFeedback(response);
                }
            }
        };
    }

    private ErrorListener createErrorListener() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog closes; the listener gets no callback.
                if(dialog!=null)
                    dialog.dismiss();
            }
        };
    }

    /**
     * Dismisses the dialog, which a cancelled request never closes, then cancels all requests
     * tagged with this class name and removes any cache entry stored under the URL.
     */
    public void onDestroy(){
        if(dialog!=null)
            dialog.dismiss();
        LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
        LibApplication.getInstance().getRequestQueue().getCache().remove(url);
    }


}
