/*
 * Holds one row of the RECOMMENDATION table: a Long key, name, description and three URL columns,
 * all text. RecommendationDao builds it from a cursor or reads its getters when writing it out.
 */
package com.dalrino.DaoModel;

/**
 * Entity mapped to table "RECOMMENDATION".
 */
public class Recommendation {

    private Long id;
    private String name;
    private String description;
    private String androidUrl;
    /**
     * imageUrl500 and imageUrl1000 are separate columns, IMAGE_URL500 and IMAGE_URL1000, and
     * nothing here derives one from the other.
     */
    private String imageUrl500;
    private String imageUrl1000;

    /**
     * Argument order is the table's column order, id first and imageUrl1000 last.
     * RecommendationDao.readEntity relies on it when passing cursor columns offset+0 to offset+5.
     * Every argument may be null.
     */
    public Recommendation(Long id, String name, String description, String androidUrl, String imageUrl500, String imageUrl1000) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.androidUrl = androidUrl;
        this.imageUrl500 = imageUrl500;
        this.imageUrl1000 = imageUrl1000;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getImageUrl500() {
        return imageUrl500;
    }

    public void setImageUrl500(String imageUrl500) {
        this.imageUrl500 = imageUrl500;
    }

    public String getImageUrl1000() {
        return imageUrl1000;
    }

    public void setImageUrl1000(String imageUrl1000) {
        this.imageUrl1000 = imageUrl1000;
    }

}
