/*
 * Signs a user in by sending profile fields as a multipart POST to the fixed sign-in URL, together
 * with the device's registration IDs, the platform and an app identifier. The JSON reply is passed
 * to a listener on the UI thread. Missing optional fields become empty strings, so each named part
 * is sent on every request. The dialog appears only for Activity contexts, and the caller must
 * call execute() after construction. Any failure while sending or parsing is caught, and the
 * listener may then receive null.
 */
package com.dalrino.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.dalrino.R;
import com.dalrino.utility.Utills;
import com.nornelio.Util.Utility;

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

public class FBLoginTask extends AsyncTask<String, Void, JSONObject> {

    private ProgressDialog dialog;
    private Context context;
    private String URL_STRING;
    private String res;
    private LoginListner listener;
    private String imagePath, birthdate, city, country, currentDate;
    String firstName, lastName, email, gender;
    /**
     * Set only after a successful parse. It stays null if the request or parsing fails first.
     */
    private JSONObject resultJson;
    /**
     * The class simple name, used only as the log tag in doInBackground.
     */
    private String TAG = FBLoginTask.class.getSimpleName();
    String fbID, userName;

    public interface LoginListner{
        public void onLogin(JSONObject jobj);
    }

    /**
     * Shows the progress dialog during construction when the context is an Activity (none from a
     * service), so the task must be created on the UI thread.
     */
    public FBLoginTask(LoginListner listener, Context context, String email, String firstName, String lastName, String gender, String birthdate, String imagePath, String city, String country, String currentDate) {
        this.listener = listener;
        this.context = context;
        this.email = email;
        this.imagePath = imagePath;
        this.gender = gender;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthdate = birthdate;
        this.city = city;
        this.country = country;
        this.currentDate = currentDate;
        URL_STRING = Utills.SIGNIN_FB_URL;

        dialog = new ProgressDialog(context);
        dialog.setMessage(context.getResources().getString(R.string.please_wait_text));
        if (context instanceof Activity)
            dialog.show();
    }


    @Override
    protected JSONObject doInBackground(String... params) {
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(URL_STRING);

            MultipartEntity mpEntity = new MultipartEntity();
            Log.d(TAG, "doInBackground: " + firstName);
            Log.e("image path", "" + imagePath);
            // An empty or null path sends an empty-string profile image part in place of a file.
            if (TextUtils.isEmpty(imagePath)) {
                mpEntity.addPart("profileimage", new StringBody(""));
            } else {
                mpEntity.addPart("profileimage", new FileBody(new File(imagePath)));
            }

            // Null becomes an empty string, so the email part is always present and StringBody
            // never receives null.
            if (email != null)
                mpEntity.addPart("email", new StringBody(email));
            else
                mpEntity.addPart("email", new StringBody(""));

            // Each optional field below follows the same rule: null or empty is sent as "",
            // otherwise the value is sent as given.
            if (TextUtils.isEmpty(firstName))
                mpEntity.addPart("firstname", new StringBody(""));
            else
                mpEntity.addPart("firstname", new StringBody(firstName));

            if (TextUtils.isEmpty(lastName))
                mpEntity.addPart("last_name", new StringBody(""));
            else
                mpEntity.addPart("last_name", new StringBody(lastName));

            if (TextUtils.isEmpty(gender))
                mpEntity.addPart("gender", new StringBody(""));
            else
                mpEntity.addPart("gender", new StringBody(gender));

            if (TextUtils.isEmpty(birthdate))
                mpEntity.addPart("birthday", new StringBody(""));
            else
                mpEntity.addPart("birthday", new StringBody(birthdate));
            if (TextUtils.isEmpty(city))
                mpEntity.addPart("city", new StringBody(""));
            else
                mpEntity.addPart("city", new StringBody(city));

            if (TextUtils.isEmpty(country))
                mpEntity.addPart("country", new StringBody(""));
            else
                mpEntity.addPart("country", new StringBody(country));

            // These come from static fields with no null guard. If a registration ID is still
            // null, StringBody throws, the request is never sent and the listener gets null.
            mpEntity.addPart("sdeviceid", new StringBody(Utills.registerID));
            mpEntity.addPart("sdeviceidFCM", new StringBody(Utills.registerIDFcm));
            // The platform and app name are constant values sent with every sign-in.
            mpEntity.addPart("splatform", new StringBody("android"));
            mpEntity.addPart("appname", new StringBody("1"));
            // The td part carries currentDate, or "" when it is empty, so the part is never left
            // out.
            if (TextUtils.isEmpty(currentDate))
                mpEntity.addPart("td", new StringBody(""));
            else
            {
                Log.e("current date",currentDate);
                mpEntity.addPart("td", new StringBody(currentDate));
            }
            // The entity is set only after every part has been added, so the request carries all
            // of them.
            httppost.setEntity(mpEntity);


            HttpResponse response = httpclient.execute(httppost);
            HttpEntity resEntity = response.getEntity();

            res = EntityUtils.toString(resEntity);
            Utility.log("Response : " + res);
            // A reply that is not JSON throws here, leaving resultJson null.
            resultJson = new JSONObject(res);
            Log.d(TAG, "doInBackground: resultjson" + resultJson.toString());
            // If the reply has no firstname key, this get throws and the error_code check below is
            // skipped. Because resultJson was assigned first, the parsed object is still returned.
            Log.d(TAG, "doInBackground: firstname resultjson" + resultJson.get("firstname"));

            // Logs only; a non-zero error_code is left for the listener to interpret.
            if (resultJson.getString("error_code").equalsIgnoreCase("0")) {
                Utility.log("Response : " + resultJson.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Returns the parsed reply, or null when parsing was never reached.
            return resultJson;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject jsonObject) {
        // Also runs when the dialog was never shown for a non-Activity context, where dismissing
        // has nothing to close.
        if (dialog != null)
            dialog.dismiss();
        // A null argument means the sign-in failed before a JSON reply could be parsed.
        listener.onLogin(jsonObject);
    }

}
