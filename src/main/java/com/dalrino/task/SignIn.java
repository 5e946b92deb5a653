/*
 * Runs a GET or POST on a background thread, chosen by the method string given to the constructor,
 * with the url taken from the first argument to execute. For GET the parameters become a query
 * string, for POST a UTF-8 form body. onPreExecute can show a blocking dialog, and onPostExecute
 * or onCancelled passes the response string to the listener. A method other than GET or POST
 * returns null without any request.
 */
package com.dalrino.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dalrino.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

public class SignIn extends AsyncTask<String, Integer, String>
{

	private static String TAG = "SignIn";
	/**
	 * Defaults to GET, which the one-argument constructor keeps.
	 */
	private String method = "GET";
	private Context context;
	private OnAsyncRequestComplete asyncRequestListener;
	private ArrayList<NameValuePair> parameters = null;
	private ProgressDialog pDialog = null;
	/**
	 * Read in onPreExecute, so setShowDialog must be called before execute to take effect.
	 */
	private boolean isShowDialog = true;

	/**
	 * Only the four-argument constructor sets the listener; without one, onPostExecute and
	 * onCancelled call none.
	 */
	public SignIn (Context context)
	{
		super();
		this.context = context;
	}

	public SignIn (Context context, String method)
	{
		super();
		this.context = context;
		this.method = method;
	}

	public SignIn (Context context, String method, ArrayList<NameValuePair> parameters,
			OnAsyncRequestComplete listener)
	{
		super();
		this.context = context;
		this.method = method;
		this.parameters = parameters;
		asyncRequestListener = listener;
	}

	public boolean isShowDialog ()
	{
		return isShowDialog;
	}

	public void setShowDialog (boolean isShowDialog)
	{
		this.isShowDialog = isShowDialog;
	}

	public interface OnAsyncRequestComplete
	{
		public void asyncResponse (String response);
	}

	@Override
	public String doInBackground (String... params)
	{
		// execute must be given at least one argument; the url comes from the first.
		String url = params[0];
		// Compared case-insensitively, so "post" and "Post" also select POST.
		if (method.equalsIgnoreCase("POST"))
		{
			return postData(context, url, parameters);
		}
		else if (method.equalsIgnoreCase("GET"))
		{
			return get(url);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns "" when the reply has no entity or any exception occurs, while the GET path returns
	 * null on failure, so listeners can see either value.
	 */
	public String postData (Context context, String apiUrl,
			ArrayList<NameValuePair> parameters)
	{
		String stringResponse = "";
		try
		{
			Log.e(TAG, "***Url***:" + apiUrl);
			BasicHttpParams httpParameters = new BasicHttpParams();
			// Only the connect timeout is set here (30000 ms, 30 s); reading the reply uses the
			// client default.
			int timoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timoutConnection);
			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(apiUrl);
			// Add your data
			if (parameters != null)
			{
				Log.e("not null", "not null");
				httppost.setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
			}

			// Execute HTTP Post Request
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity resEntity = response.getEntity();

			if (resEntity != null)
			{
				InputStream is = resEntity.getContent();
				stringResponse = convertStreamToString(is);
				is.close();
				// Aborting after the stream is read and closed releases the connection.
				httppost.abort();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return stringResponse;
	}

	/**
	 * Joins lines with "\n" and trims the result; readLine drops "\r\n", so "a\r\nb\r\n" becomes
	 * "a\nb".
	 */
	private String convertStreamToString (InputStream is)
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try
		{
			while ((line = reader.readLine()) != null)
			{
				sb.append(line + "\n");
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		return sb.toString().trim();
	}

	@Override
	public void onPreExecute ()
	{
		if (isShowDialog)
		{
			pDialog = new ProgressDialog(context);
			// Non-cancelable, so only onPostExecute or onCancelled closes it.
			pDialog.setCancelable(false);
			pDialog.setMessage(context.getString(R.string.please_wait_text));
			pDialog.show();
		}
	}

	@Override
	public void onPostExecute (String result)
	{
		if (pDialog != null && pDialog.isShowing())
		{
			try
			{
				// Any exception from dismiss is ignored so the listener is still called.
				pDialog.dismiss();
			}
			catch (Exception e)
			{
			}
		}
		Log.e("respose", "" + result);
		if (asyncRequestListener != null)
		{
			asyncRequestListener.asyncResponse(result);
		}
	}

	@Override
	protected void onCancelled (String result)
	{
		// result is whatever doInBackground returned, possibly null, and goes to the listener
		// through the same callback as on completion.
		if (isShowDialog)
		{
			if (pDialog != null && pDialog.isShowing())
			{
				pDialog.dismiss();
			}
		}
		if (asyncRequestListener != null)
		{
			asyncRequestListener.asyncResponse(result);
		}
	}

	/**
	 * Appends "name=value&" per pair with only the value URL-encoded; pairs ("a","1") and ("b","x
	 * y") turn url into url + "?a=1&b=x+y&". An empty list leaves url unchanged.
	 */
	private String get (String url)
	{
		String nameValue = "";
		try
		{
			if (parameters != null)
			{
				for (NameValuePair nameValuePair : parameters)
				{
					nameValue = nameValue + nameValuePair.getName() + "="
							+ URLEncoder.encode(nameValuePair.getValue()) + "&";
				}

				if (!nameValue.isEmpty())
				{
					nameValue = "?" + nameValue;
					url = url + nameValue;
				}
			}

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			return stringifyResponse(httpResponse);
		}

		catch (ClientProtocolException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		// Reached only after an IO or protocol exception, so a failed GET gives null.
		return null;
	}

	/**
	 * Concatenates lines with no separator, so "a\nb" becomes "ab", unlike convertStreamToString;
	 * returns null if reading fails.
	 */
	private String stringifyResponse (HttpResponse httpResponse)
	{
		String responseString = null;
		BufferedReader bufferedReader;
		try
		{
			bufferedReader = new BufferedReader(new InputStreamReader(httpResponse.getEntity()
					.getContent()));
			StringBuffer stberfferdString = new StringBuffer("");
			String line = "";
			while ((line = bufferedReader.readLine()) != null)
			{
				stberfferdString.append(line);
			}
			bufferedReader.close();
			responseString = stberfferdString.toString();
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return responseString;
	}

}
