// Stand-in for the Facebook Android SDK's AccessToken (plain stand-in, not the real service).
// A token is made on the device by login.LoginManager for the account handed to it; it carries
// that account and the granted permissions, which GraphRequest answers from.
package com.facebook;

import org.json.JSONObject;

import java.util.Collection;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    private final String token;
    private final JSONObject account;
    private final Collection<String> permissions;

    public AccessToken(String token, JSONObject account, Collection<String> permissions) {
        this.token = token;
        this.account = account;
        this.permissions = permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    JSONObject getAccount() {
        return account;
    }

    Collection<String> getPermissions() {
        return permissions;
    }
}
