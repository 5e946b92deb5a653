/*
 * Gson model for a bed-time item's title, image and URL; fields are filled by reflection and only
 * read through getters.
 */
package com.dalrino.beans;

import com.google.gson.annotations.Expose;

public class BedTimeData {

    @Expose
    private String title;

    @Expose
    private String image;

    @Expose
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
