/*
 * Gson model of the change-password reply; @SerializedName maps the snake_case keys error_code and
 * error_message onto the camel-case fields.
 */
package com.dalrino.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordModel {

    @Expose
    @SerializedName("error_code")
    private int errorCode;

    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
