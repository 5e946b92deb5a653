/*
 * Gson model of a terms document: version_no is mapped onto versionNo, while title and htmlBody
 * match their JSON keys as written.
 */
package com.dalrino.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsModel {

    @Expose
    @SerializedName("version_no")
    private String versionNo;

    @Expose
    private String title;

    @Expose
    private String htmlBody;

    public String getVersionNo() {
        return versionNo;
    }

    public String getTitle() {
        return title;
    }

    public String getHtmlBody() {
        return htmlBody;
    }
}
