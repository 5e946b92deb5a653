// Stand-in for the Facebook Android SDK's GraphResponse (plain stand-in, not the real service).
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    // Null when the request failed (no valid access token).
    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
