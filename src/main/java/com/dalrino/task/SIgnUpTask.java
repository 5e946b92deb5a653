/*
 * Registers a user by posting a multipart form to Utills.SIGNUP_URL on a background thread. The
 * constructor stores the form values and shows a non-cancelable dialog, doInBackground builds the
 * form, sends it and parses the reply as JSON, and onPostExecute closes the dialog and passes the
 * JSONObject to RegisterListener. Arguments passed to execute are not read. If an exception occurs
 * before the reply is parsed, resultJson stays null and the listener receives null; if the reply
 * parses but lacks error_code, the parsed object is still returned.
 */
package com.dalrino.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.dalrino.R;
import com.dalrino.utility.Utills;
import com.google.gson.Gson;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class SIgnUpTask extends AsyncTask<String, Void, JSONObject>
{
	String firstName, fbID, lastName, email, userName, gender;
	private String password, birthdate, imagePath, intrest;
	private Context context;
	private String URL_STRING, res;
	private RegisterListener listener;
	private Gson gson;
	private JSONObject resultJson;

	private ProgressDialog dialog;

	public SIgnUpTask(RegisterListener listener, Context context, String firstName,
					  String lastName, String email, String userName, String password,
					  String birthdate, String gender, String imagePath, String intrest)
	{
		super();
		this.listener = listener;
		this.context = context;
		this.firstName = firstName;
		this.lastName = lastName;
		this.email = email;

		this.imagePath = imagePath;
		this.userName = userName;
		this.password = password;
		this.birthdate = birthdate;
		this.gender = gender;
		this.intrest = intrest;
		URL_STRING = Utills.SIGNUP_URL;
		// The dialog is shown from the constructor, so the task must be created on the main thread
		// with a context that can host a dialog.
		dialog = new ProgressDialog(context);
		dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
		dialog.setCancelable(false);
		dialog.show();

	}

	protected JSONObject doInBackground(String... urls) {
		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(URL_STRING);
			MultipartEntity multipartEntity = new MultipartEntity();

			// A null or empty imagePath sends "image" as an empty text part, so the field is
			// present whether or not a file was chosen.
			if(TextUtils.isEmpty(imagePath)){
				multipartEntity.addPart("image", new StringBody(""));
			}else{
				// The path is read as a local file when the request is written.
				FileBody fileBody = new FileBody(new File(imagePath));
				multipartEntity.addPart("image", fileBody);
			}

			Log.e("birthdate",birthdate);

			// A null email is sent as an empty string rather than omitted.
			if (email != null)
			{
				multipartEntity.addPart("email", new StringBody(email));
			}
			else
			{
				multipartEntity.addPart("email", new StringBody(""));
			}
			multipartEntity.addPart("firstname", new StringBody(firstName));
			multipartEntity.addPart("lastname", new StringBody(lastName));
			multipartEntity.addPart("interests", new StringBody(intrest));
			multipartEntity.addPart("password", new StringBody(password));
			// The device ids are read from static Utills fields at send time, so they must be set
			// before execute.
			multipartEntity.addPart("sdeviceid", new StringBody(Utills.registerID));
			multipartEntity.addPart("sdeviceidFCM", new StringBody(Utills.registerIDFcm));
			multipartEntity.addPart("splatform", new StringBody("android"));
			multipartEntity.addPart("appname", new StringBody("2"));
			multipartEntity.addPart("birthdate", new StringBody(birthdate));
			// Parts added after this call still go out, as the same entity object is set again
			// before execute.
			httpPost.setEntity(multipartEntity);

			try
			{
				// Added in its own try, so a failure building this part is printed and the form is
				// sent without username.
				multipartEntity.addPart("username", new StringBody(userName));
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			Log.e("gender",gender);
			multipartEntity.addPart("gender", new StringBody(gender));
			multipartEntity.addPart("token", new StringBody(""));
			httpPost.setEntity(multipartEntity);
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity resEntity = response.getEntity();
			res = EntityUtils.toString(resEntity);
			Log.e("Response :", res);

			resultJson = new JSONObject(res);
			// An error_code of "0" only triggers logging; deciding success or failure is left to
			// the listener reading the returned object.
			if (resultJson.getString("error_code").equalsIgnoreCase("0")) {
				Log.e("Response :", resultJson.toString());
			}

		} catch (Exception e) {
			try
			{
				e.printStackTrace();
			}
			catch (Exception ex)
			{
				ex.getMessage();
				return null;
			}

		}
		try {
			return resultJson;
		} catch (Exception e) {
			e.getMessage();
			return null;
		}
	}

	/**
	 * Runs on the main thread after doInBackground, so the dialog can be dismissed and the
	 * listener can touch views.
	 */
	protected void onPostExecute(JSONObject result) {
		if(dialog!=null){
			if(dialog.isShowing()){
				dialog.dismiss();
			}
		}
		// Called with null when the request failed before parsing, so the listener must handle a
		// null result.
		listener.onRegister(result);
	}

	public interface RegisterListener
	{
		public void onRegister (JSONObject result);
	}

}
