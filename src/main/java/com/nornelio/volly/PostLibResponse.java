/*
 * Sends a Volley POST with form parameters as soon as it is built and reports the outcome to a
 * LibPostListner with the caller's request code. Each request is tagged with the class name of the
 * object argument and queued on the application-wide queue. On success the untyped response is
 * turned back into JSON and parsed into that same class; on error the listener gets null. When
 * cache clearing is on, every cache entry is wiped, not only this URL's. The longer constructors
 * add a non-cancelable wait dialog and the cache flag.
 */
package com.nornelio.volly;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.nornelio.R;
import com.nornelio.app.LibApplication;

import java.lang.reflect.Type;
import java.util.Map;

public class PostLibResponse {

    private LibPostListner listener;
    private int requestCode;
    private Context context;
    private String TAG, url;
    private ProgressDialog dialog;
    private Map<String, String> parmas;
    /**
     * Only the runtime class of object is used, both for the tag and as the parse target, so an
     * empty instance of the expected model is enough.
     */
    private Object object;
    private boolean isProgeress = false;
    private boolean isCacheClear = true;

    public PostLibResponse(LibPostListner listener, Object object, Context context,
                           Map<String, String> objParamaString, String url, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.url = url;
        this.context = context;
        this.parmas = objParamaString;
        // A null object fails here with a NullPointerException before any request is queued.
        TAG = object.getClass().getName();
        this.object = object;
        startRequest();

    }

    public PostLibResponse(LibPostListner listner, Object object, Context context,
                           Map<String, String> objParamaString, String url, int requestCode,
                           boolean isProgeress) {
        // The request is already queued when this returns, so the dialog is created after sending
        // has begun.
        this(listner, object, context, objParamaString, url, requestCode);
        this.isProgeress = isProgeress;
        dialog = new ProgressDialog(context);
        dialog.setMessage(this.context.getResources().getString(R.string.please_wait_text));
        // Without cancelling, a back press cannot close the dialog, so it stays until one of the
        // listeners dismisses it; when isProgeress is false it is created but never shown.
        dialog.setCancelable(false);

        if (this.isProgeress) {
            dialog.show();
        }
    }

    public PostLibResponse(LibPostListner listner, Object object, Context context,
                           Map<String, String> objParamaString, String url, int requestCode,
                           boolean isProgeress, boolean isCacheClear) {
        this(listner, object, context, objParamaString, url, requestCode, isProgeress);
        // The listeners read this field when a response arrives, so setting it after the request
        // is queued still takes effect.
        this.isCacheClear = isCacheClear;
    }

    private void startRequest() {
        GsonRequest<Object> request = new GsonRequest<>(Method.POST, url,
                Object.class, parmas, createSuccessListener(),
                createErrorListener());
        LibApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private Response.Listener<Object> createSuccessListener() {
        return new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {

                if (isProgeress && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // By default a finished request clears the whole Volley cache; other requests with
                // this tag carry on.
                if (isCacheClear) {
                    LibApplication.getInstance().getRequestQueue().getCache().clear();
                }

                Gson gson = new Gson();
                String json = gson.toJson(response);

                // If object is an instance of some model class, result is a new instance of that
                // class whose fields are filled from the matching JSON keys.
                Object result = gson.fromJson(json,
                        object.getClass());

                // The result is passed as Object, so the listener has to cast it to the model
                // class.
                listener.onPostResponseComplete(result, requestCode);

            }
        };
    }

    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (isProgeress && dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                // The cache is handled as on a result; the listener gets null, as its callers expect.
                if (isCacheClear) {
                    LibApplication.getInstance().getRequestQueue().getCache().clear();
                }
                listener.onPostResponseComplete(null, requestCode);

            }
        };
    }

    public void onDestroy() {
        // Cancels every pending request tagged with this object's class name, including those sent
        // by other instances built with an object of the same class.
        LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
        // The whole cache is cleared here whatever isCacheClear says.
        LibApplication.getInstance().getRequestQueue().getCache().clear();
    }

    /**
     * Serialises any value as an empty JSON object, dropping all its fields.
     */
    public class MessageAdapter implements JsonSerializer<Object> {

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc,
                                     JsonSerializationContext context) {
            JsonObject jsonObject = new JsonObject();
            return jsonObject;
        }
    }
}
