/*
 * Gson model of a recommended app: name, description, Android link and two image URLs whose keys
 * name their sizes; every field is read-only after parsing.
 */
package com.dalrino.beans;

import com.google.gson.annotations.Expose;

public class RecommendationData {

    @Expose
    private String name;

    @Expose
    private String description;

    @Expose
    private String androidurl;

    @Expose
    private String image500x100;

    @Expose
    private String image1000x200;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getAndroidurl() {
        return androidurl;
    }

    public String getImage500x100() {
        return image500x100;
    }

    public String getImage1000x200() {
        return image1000x200;
    }
}
