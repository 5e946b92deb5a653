/*
 * Requests a password reset with a GET through the shared Volley queue while a progress dialog is
 * up, and reports the outcome on the event bus. Success posts the parsed ForgotPasswordModel, and
 * any error posts its text as a String, so subscribers need handlers for both types. The request
 * is enqueued inside the constructor.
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
import com.dalrino.beans.ForgotPasswordModel;
import com.dalrino.events.BusProvider;
import com.dalrino.gui.LibApplication;
import com.nornelio.volly.GsonRequest;

public class ForgotPasswordTask {
    /**
     * Shared by all instances, so cancelAll in onDestroy drops every pending request of this
     * class.
     */
    private String TAG=ForgotPasswordTask.class.getSimpleName();
    private String url;
    private Context context;
    private ProgressDialog dialog;


    /**
     * Shows the dialog and starts the request immediately, so call it on the UI thread.
     */
    public ForgotPasswordTask(Context context, String url) {
        this.context=context;
        this.url=url;
        dialog=new ProgressDialog(context);
        dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
        dialog.show();
        Log.e("URL",url);
        startRequest();
    }

    private void startRequest() {
        // A GET with null params, so every input must already be encoded in the URL.
        GsonRequest<ForgotPasswordModel> volleyRequest=new GsonRequest<>(Method.GET,url,ForgotPasswordModel.class,null,createSuccessListener(),createErrorListener());
        LibApplication.getInstance().addToRequestQueue(volleyRequest,TAG);
    }

    private Listener<ForgotPasswordModel> createSuccessListener() {
        return new Listener<ForgotPasswordModel>() {
            @Override
            public void onResponse(ForgotPasswordModel response) {
                if(dialog!=null)
                    dialog.dismiss();
                if(response!=null) {
                    // Only a non-null model is posted. A null reply closes the dialog and posts
                    // nothing.
                    BusProvider.getInstance().post(response);
                }
            }
        };
    }

    private ErrorListener createErrorListener() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(dialog!=null)
                    dialog.dismiss();
                // Failures arrive on the bus as a String, not as the model type.
                BusProvider.getInstance().post(error.toString());
            }
        };
    }

    public void onDestroy(){
        // Cancels tagged requests and evicts the URL's cached reply without dismissing the dialog.
        LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
        LibApplication.getInstance().getRequestQueue().getCache().remove(url);
    }
}
