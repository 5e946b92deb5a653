/*
 * Fetches a JSON array of news items with a GET through the app-wide Volley queue and hands the
 * parsed array to a listener, showing a progress bar from the given layout while the request is
 * pending. Separately, getCacheData reads the queue's cache entry for the same url, parses it with
 * Gson and reports it with a status code: 0 when an entry was found, 1 when none exists. onDestroy
 * cancels requests under this task's tag and removes the url's cache entry, so a later
 * getCacheData reports 1 until a new response is cached.
 */
package com.dalrino.task;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Cache;
import com.android.volley.Cache.Entry;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.dalrino.R;
import com.dalrino.beans.NewsListBean;
import com.dalrino.gui.LibApplication;
import com.google.gson.Gson;
import com.nornelio.volly.GsonRequest;

import java.io.UnsupportedEncodingException;

public class GetNewsTask
{

	private Context context;
	private ProgressBar pbLoading;
	private String url;
	/**
	 * Set to the NewsListBean class name, so every GetNewsTask shares it and cancelAll in
	 * onDestroy cancels the pending requests of all instances.
	 */
	private String TAG;
	private GetNewsListner listener;
	private GetNewsCacheListner cacheListner;

	public GetNewsTask (View layout, GetNewsListner listener, GetNewsCacheListner cacheListner, Context context, String url)
	{
		this.listener = listener;
		this.context = context;
		// The layout must contain R.id.loading_progress, because startRequest calls setVisibility
		// on this view without a null check.
		this.pbLoading = (ProgressBar) layout.findViewById(R.id.loading_progress);
		this.TAG = NewsListBean.class.getName();
		this.url = url;
		this.cacheListner = cacheListner;
	}

	public void startRequest ()
	{
		pbLoading.setVisibility(View.VISIBLE);
		GsonRequest<NewsListBean[]> jsObjRequest = new GsonRequest<NewsListBean[]>(
				Request.Method.GET, url, NewsListBean[].class, null,
				createSuccessListener(), createErrorListener());
		LibApplication.getInstance().addToRequestQueue(jsObjRequest, TAG);
	}

	private Listener<NewsListBean[]> createSuccessListener ()
	{
		return new Response.Listener<NewsListBean[]>()
		{
			@Override
			public void onResponse (NewsListBean[] response)
			{
				if (pbLoading != null)
				{
					pbLoading.setVisibility(View.GONE);
				}
				// The array goes to the listener as delivered, with no null check; the error path
				// below calls no listener, so the caller only hears about success.
				listener.onNewsInfo(response);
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
				if (pbLoading != null)
				{
					pbLoading.setVisibility(View.GONE);
				}
			}
		};
	}

	public void getCacheData ()
	{
		String responseC = "";
		Cache cache = LibApplication.getInstance().getRequestQueue().getCache();
		// The cache is looked up by the same url the request was sent to, so this returns data
		// only after a successful startRequest and before onDestroy removes it.
		Entry entry = cache.get(url);
		NewsListBean[] newsList;
		if (entry != null)
		{
			try
			{
				// Cached bytes are decoded as UTF-8 before Gson parses them; if decoding throws,
				// the exception is only printed and neither listener is called.
				responseC = new String(entry.data, "UTF-8");
				newsList = new Gson().fromJson(responseC, NewsListBean[].class);

				if (pbLoading != null)
				{
					pbLoading.setVisibility(View.GONE);
				}
				cacheListner.onNewsCacheInfo(newsList, 0);
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// On a miss the list is null and the progress bar is left as it was, so the caller
			// decides whether to show loading and call startRequest.
			cacheListner.onNewsCacheInfo(null, 1);
		}
	}

	public void onDestroy ()
	{
		LibApplication.getInstance().getRequestQueue().cancelAll(TAG);
		// Removing the entry forces the next getCacheData call to report status 1.
		LibApplication.getInstance().getRequestQueue().getCache().remove(url);
	}

	public interface GetNewsListner
	{
		public void onNewsInfo (NewsListBean[] result);
	}

	public interface GetNewsCacheListner
	{
		public void onNewsCacheInfo (NewsListBean[] result, int cacheStatus);
	}
}
