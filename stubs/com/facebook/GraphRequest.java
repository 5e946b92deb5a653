// Stand-in for the Facebook Android SDK's GraphRequest (plain stand-in, not the real service).
// Only the /me request: it answers, on the main thread, the asked "fields" of the account the
// access token was made for (default "id,name"); "email" only when that permission was granted.
// Without a token the response holds no JSON object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = answerMe();
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    private JSONObject answerMe() {
        if (accessToken == null) {
            return null;
        }
        String fields = parameters.getString("fields", "id,name");
        JSONObject me = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                field = field.trim();
                if (field.equals("email") && !accessToken.getPermissions().contains("email")) {
                    continue;
                }
                if (accessToken.getAccount().has(field)) {
                    me.put(field, accessToken.getAccount().get(field));
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return me;
    }
}
