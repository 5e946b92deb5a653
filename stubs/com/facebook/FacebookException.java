// Stand-in for the Facebook Android SDK's FacebookException (plain stand-in, not the real service).
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
