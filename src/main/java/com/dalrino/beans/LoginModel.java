/*
 * Gson model of a sign-in reply: an error code and message plus the account token and profile
 * fields. @Expose marks each field for a Gson built to skip unannotated fields, and
 * @SerializedName covers the two snake_case keys; the other fields match their JSON keys by name.
 * Missing keys leave the defaults, 0 for the int fields and null for the strings.
 */
package com.dalrino.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {

    @Expose
    @SerializedName("error_code")
    private int errorCode;

    @Expose
    @SerializedName("error_message")
    private String errorMessage;

    @Expose
    private String token;

    @Expose
    private String username;

    @Expose
    private String email;

    @Expose
    private String image;

    @Expose
    private String firstname;

    @Expose
    private String lastname;

    @Expose
    private String interests;

    @Expose
    private String gender;

    @Expose
    private int userid;

    @Expose
    private String birthdate;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public String getImage() {
        return image;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getInterests() {
        return interests;
    }

    public String getGender() {
        return gender;
    }

    public int getUserid() {
        return userid;
    }

    public String getBirthdate() {
        return birthdate;
    }
}
