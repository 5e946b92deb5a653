/*
 * Loads news detail items as an array, either from the network or from Volley's cache, and shows a
 * progress bar from the caller's view while the network request runs. Unlike the other tasks, the
 * constructor sends nothing: the caller chooses startRequest for a network fetch or getCacheData
 * for a cached copy. Network results go to one listener, and cache results go to a second listener
 * with a flag. onDestroy cancels the request and evicts the cache entry, after which getCacheData
 * finds nothing.
 */
package com.dalrino.task;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Cache;
import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrino.R;
import com.dalrino.beans.NewsDetailBean;
import com.dalrino.gui.LibApplication;
import com.google.gson.Gson;
import com.nornelio.Util.Utility;
import com.nornelio.volly.GsonRequest;

import java.io.UnsupportedEncodingException;

public class GetNewsDetailTask
{

    private Context context;
    private ProgressBar pbLoading;
    private GetNewsDetailListner listener;
    /**
     * Tagged with the bean's full class name rather than this class, so cancelAll cancels every
     * request that uses that same tag.
     */
    private String TAG;
    private String url;
    private GetNewsDetailCacheListner cacheListner;

    public interface GetNewsDetailListner
    {
        public void onNewsDetailInfo(NewsDetailBean responseData[]);

    }

    public interface GetNewsDetailCacheListner
    {
        public void onNewsDetailCacheInfo(NewsDetailBean[] responseData, int isCache);
    }

    /**
     * The view must contain R.id.loading_progress, because startRequest calls setVisibility on it
     * without a null check.
     */
    public GetNewsDetailTask(View view, GetNewsDetailListner listener, GetNewsDetailCacheListner cacheListner, Context context, String url)
    {
        Utility.log("URL : "+url);
        this.listener = listener;
        this.context = context;
        pbLoading = (ProgressBar) view.findViewById(R.id.loading_progress);
        this.cacheListner = cacheListner;
        TAG = NewsDetailBean.class.getName();
        this.url = url;
    }

    public void startRequest()
    {
        pbLoading.setVisibility(View.VISIBLE);
        // The reply is parsed as a JSON array into NewsDetailBean[].
        GsonRequest<NewsDetailBean[]> volleyRequest = new GsonRequest<NewsDetailBean[]>(Method.GET, url, NewsDetailBean[].class, null, createSuccessListener(), createErrorListener());
        LibApplication.getInstance().addToRequestQueue(volleyRequest, TAG);
    }

    private Listener<NewsDetailBean[]> createSuccessListener()
    {
        return new Listener<NewsDetailBean[]>()
        {
            @Override
            public void onResponse(NewsDetailBean[] response)
            {
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
                // The response is forwarded without a null check, so the listener must handle null
                // itself.
                listener.onNewsDetailInfo(response);

            }
        };
    }

    private ErrorListener createErrorListener()
    {
        return new ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
            }
        };
    }

    public void getCacheData()
    {
        String json = null;
        // Looks up the entry stored under the URL, which is the key Volley uses for cached GET
        // replies. The entry is used whether or not it has expired.
        Cache.Entry entry = LibApplication.getInstance().getRequestQueue().getCache().get(url);
        try
        {
            if (entry != null)
            {
                // The cached body is raw bytes and is decoded as UTF-8 before Gson parses it.
                json = new String(entry.data, "UTF-8");
                Gson gson = new Gson();
                NewsDetailBean[] newsDetails = gson.fromJson(json, NewsDetailBean[].class);
                if (pbLoading != null)
                    pbLoading.setVisibility(View.GONE);
                // A flag of 0 means cached data was found and parsed. For example, a cached body
                // of [] gives an empty array with flag 0.
                cacheListner.onNewsDetailCacheInfo(newsDetails, 0);
            }
            else
            {
                // A flag of 1 with null means there is no cache entry, so the caller should fall
                // back to startRequest.
                cacheListner.onNewsDetailCacheInfo(null, 1);

            }
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
    }

    public void onDestroy()
    {
        LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
        // After this eviction, getCacheData for the same URL reports flag 1.
        LibApplication.getInstance().getRequestQueue().getCache().remove(url);
    }
}
