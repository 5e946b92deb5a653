/*
 * Holds one row of the GALLERY_MGT table in memory: a Long key plus four text columns.
 * GalleryMgtDao builds it through the constructor when reading and reads it back through the
 * getters when writing.
 */
package com.dalrino.DaoModel;

/**
 * Entity mapped to table "GALLERY_MGT".
 */
public class GalleryMgt {

    private Long id;
    private String weekNo;
    private String childId;
    /**
     * Kept as text like the other non-key fields, so a caller that counts with it must parse it
     * first and handle null.
     */
    private String totalImages;
    private String currentImage;

    /**
     * Argument order matches the table's column order, because GalleryMgtDao.readEntity passes
     * cursor columns offset+0 to offset+4 straight in. Any argument may be null, including id for
     * a row that has not been inserted yet.
     */
    public GalleryMgt(Long id, String weekNo, String childId, String totalImages, String currentImage) {
        this.id = id;
        this.weekNo = weekNo;
        this.childId = childId;
        this.totalImages = totalImages;
        this.currentImage = currentImage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getTotalImages() {
        return totalImages;
    }

    public void setTotalImages(String totalImages) {
        this.totalImages = totalImages;
    }

    public String getCurrentImage() {
        return currentImage;
    }

    public void setCurrentImage(String currentImage) {
        this.currentImage = currentImage;
    }

}
