/*
 * Posts a password change through the shared Volley queue while a progress dialog blocks the
 * screen. Results go out on the event bus instead of to a listener. Success posts the parsed
 * ChangePasswordModel, and failure posts the error's text as a plain String. Subscribers therefore
 * have to handle both event types. The request starts inside the constructor, so creating the
 * object is the same as sending the request.
 */
package com.dalrino.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrino.R;
import com.dalrino.beans.ChangePasswordModel;
import com.dalrino.events.BusProvider;
import com.dalrino.gui.LibApplication;
import com.nornelio.volly.GsonRequest;

import java.util.Map;

public class ChangePasswordTask{
    /**
     * The tag is shared by all instances, so onDestroy cancels every pending change-password
     * request, not only this one.
     */
    private String TAG=ChangePasswordTask.class.getSimpleName();
    private ProgressDialog dialog;
    private Context context;
    private String mChangePasswordUrl;
    private RequestQueue mRequestQueue;
    private Map<String, String> mParams;

    /**
     * Shows the dialog and enqueues at once, so it must run on the UI thread. The params map is
     * handed to the request as the POST form fields.
     */
    public ChangePasswordTask(Context context, String url, Map<String, String> params) {
        this.context=context;
        this.mChangePasswordUrl=url;
        this.mParams=params;
        dialog=new ProgressDialog(context);
        dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
        dialog.show();
        Log.e("URL", url);
        startRequest();
    }

    private void startRequest() {
        // Uses POST with the parameters as its form body, so none of them is in the URL.
        GsonRequest<ChangePasswordModel> volleyRequest = new GsonRequest<ChangePasswordModel>(Method.POST, mChangePasswordUrl, ChangePasswordModel.class, mParams,createSuccessListener(), createErrorListener());
        LibApplication.getInstance().addToRequestQueue(volleyRequest, TAG);
    }

    private Listener<ChangePasswordModel> createSuccessListener() {
        return new Listener<ChangePasswordModel>() {
            @Override
            public void onResponse(ChangePasswordModel response) {
                // Dismisses only a dialog that is still showing, since the dialog can already be
                // gone by the time the reply arrives.
                if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                    if (response != null) {
                        // Bus subscribers are matched by event type, so this reaches handlers that
                        // take ChangePasswordModel.
                        BusProvider.getInstance().post(response);
                    }
            }
        };
    }

    private ErrorListener createErrorListener() {
        return new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
                // The error is posted as a String, so handlers that listen for the model type
                // never see failures.
                BusProvider.getInstance().post(error.toString());
            }
        };
    }
    public void onDestroy() {
        // Cancels tagged requests and evicts the URL's cache entry but leaves the dialog
        // untouched.
        LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
        LibApplication.getInstance().getRequestQueue().getCache().remove(mChangePasswordUrl);
    }
}
