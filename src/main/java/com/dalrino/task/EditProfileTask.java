/*
 * Uploads profile edits as a multipart POST to the fixed edit-profile URL on a background thread,
 * then gives the parsed JSON reply to a listener on the UI thread. The constructor stores every
 * field and shows a dialog that cannot be cancelled. The caller must then call execute(), and the
 * arguments passed to execute are ignored. doInBackground builds the parts, sends the request and
 * parses the body. onPostExecute closes the dialog and passes on either that JSON or null.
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
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class EditProfileTask extends AsyncTask<String, Void, JSONObject> {

    private ProgressDialog dialog;
    private Context context;
    private String URL_STRING;
    private Gson gson;
    String firstName,lastName,gender;
    private String birthdate,intrest,imagePath,city,token;
    /**
     * Stays null when sending or reading fails before parsing, and that null is what the listener
     * then receives.
     */
    private JSONObject resultJson;
    private int userid;
    private EditProfileListener listener;
    private String res;

    public interface EditProfileListener{
        public void onEdit(JSONObject jobj);
    }

    /**
     * Must run on the UI thread because it shows the dialog. Nothing is sent until execute() is
     * called.
     */
    public EditProfileTask(EditProfileListener listener, Context context, int userid, String firstName, String lastName, String birthdate, String intrest, String imagePath, String gender, String city, String token) {
        this.listener = listener;
        this.context = context;
        this.firstName=firstName;
        this.lastName=lastName;
        this.imagePath=imagePath;
        this.birthdate=birthdate;
        this.gender=gender;
        this.intrest=intrest;
        this.city=city;
        this.userid=userid;
        this.token=token;
        URL_STRING = Utills.EDIT_PROFILE_URL;
        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(URL_STRING);

            MultipartEntity mpEntity = new MultipartEntity();

            // With no image path the image part is still sent, as an empty string, so the server
            // always receives the field.
            if(TextUtils.isEmpty(imagePath))
                mpEntity.addPart("image", new StringBody(""));
            else
            mpEntity.addPart("image",new FileBody(new File(imagePath)));

            // These values go straight into StringBody with no null guard, so a null one throws,
            // the outer catch swallows the error and the result is null.
            mpEntity.addPart("firstname", new StringBody(firstName));
            mpEntity.addPart("lastname", new StringBody(lastName));
            mpEntity.addPart("Interests", new StringBody(intrest));
            mpEntity.addPart("birthdate", new StringBody(birthdate));
            httppost.setEntity(mpEntity);
            try {
                mpEntity.addPart("userid", new StringBody(String.valueOf(userid)));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Logging and wrapping gender means it must not be null; otherwise no request is sent.
            Log.e("gender",gender);
            mpEntity.addPart("gender", new StringBody(gender));
            mpEntity.addPart("token", new StringBody(token));
            mpEntity.addPart("city", new StringBody(city));
            // This is the same entity object set earlier, so the parts added after the first
            // setEntity are sent as well.
            httppost.setEntity(mpEntity);

            HttpResponse response = httpclient.execute(httppost);
            HttpEntity resEntity = response.getEntity();

             res = EntityUtils.toString(resEntity);
            Log.e("Response :", res);
            // A body that is not JSON throws here, so resultJson stays null.
            resultJson = new JSONObject(res);

            // This check only logs. If error_code is missing, getString throws, but resultJson is
            // already set, so the parsed object is still returned.
            if (resultJson.getString("error_code").equalsIgnoreCase("0")) {
                Log.e("Response :", resultJson.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Returns whatever was parsed. That is null when any step before parsing failed.
            return resultJson;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        // Runs on the UI thread after doInBackground, so touching the dialog here is allowed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

        }
        // The listener must handle null, which stands for a network, I/O or parse failure.
        listener.onEdit(jsonObject);
    }

}
