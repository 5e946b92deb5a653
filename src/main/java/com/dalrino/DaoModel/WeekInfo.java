/*
 * Holds one row of the WEEK_INFO table as a mutable object: a Long id and nineteen String fields,
 * all of which may be null. WeekInfoDao creates instances through the twenty-argument constructor
 * when it reads a row, and reads every field through the getters when it writes one. The
 * constructor's parameter order is the table's column order, so positional callers must follow it
 * exactly. Because the nineteen text parameters share one type, swapping two of them still
 * compiles and puts values in the wrong fields.
 */
package com.dalrino.DaoModel;

/**
 * Entity mapped to table "WEEK_INFO".
 */
public class WeekInfo {

    /**
     * Null for an entity not yet stored; WeekInfoDao sets it to the SQLite row id after insert and
     * returns it as the entity's key.
     */
    private Long id;
    /**
     * Stored as TEXT, so SQLite compares and orders it as a string; in an ORDER BY on this column
     * "10" comes before "2", and any numeric use needs parsing by the caller.
     */
    private String weekNo;
    private String title;
    private String summary;
    private String mainPhotoUrl;
    private String babyDevelopment;
    private String babyDevelopmentUrl;
    private String parentsLife;
    private String parentsLifeUrl;
    private String tips;
    private String tipsUrl;
    private String extraInfo;
    private String extraInfoUrl;
    private String weekPhoto1;
    private String weekPhoto2;
    private String weekPhoto3;
    private String sourceUrl;
    private String forumUrl;
    /**
     * Any string is accepted; nothing in this class checks a date or number format.
     */
    private String lastUpdate;
    /**
     * Kept as a plain string; the class does no comparison on it, so callers decide how two values
     * relate.
     */
    private String versionNo;

    /**
     * Assigns each argument to the field of the same name with no checks, and accepts null for
     * every argument, including id for a row not yet inserted.
     */
    public WeekInfo(Long id, String weekNo, String title, String summary, String mainPhotoUrl, String babyDevelopment, String babyDevelopmentUrl, String parentsLife, String parentsLifeUrl, String tips, String tipsUrl, String extraInfo, String extraInfoUrl, String weekPhoto1, String weekPhoto2, String weekPhoto3, String sourceUrl, String forumUrl, String lastUpdate, String versionNo) {
        this.id = id;
        this.weekNo = weekNo;
        this.title = title;
        this.summary = summary;
        this.mainPhotoUrl = mainPhotoUrl;
        this.babyDevelopment = babyDevelopment;
        this.babyDevelopmentUrl = babyDevelopmentUrl;
        this.parentsLife = parentsLife;
        this.parentsLifeUrl = parentsLifeUrl;
        this.tips = tips;
        this.tipsUrl = tipsUrl;
        this.extraInfo = extraInfo;
        this.extraInfoUrl = extraInfoUrl;
        this.weekPhoto1 = weekPhoto1;
        this.weekPhoto2 = weekPhoto2;
        this.weekPhoto3 = weekPhoto3;
        this.sourceUrl = sourceUrl;
        this.forumUrl = forumUrl;
        this.lastUpdate = lastUpdate;
        this.versionNo = versionNo;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id of a stored entity changes which row the DAO addresses when it updates or
     * deletes by key, since getKey returns this value.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getWeekNo() {
        return weekNo;
    }

    /**
     * Like the other setters, this accepts null, which the DAO then writes as SQL NULL.
     */
    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getMainPhotoUrl() {
        return mainPhotoUrl;
    }

    public void setMainPhotoUrl(String mainPhotoUrl) {
        this.mainPhotoUrl = mainPhotoUrl;
    }

    public String getBabyDevelopment() {
        return babyDevelopment;
    }

    public void setBabyDevelopment(String babyDevelopment) {
        this.babyDevelopment = babyDevelopment;
    }

    public String getBabyDevelopmentUrl() {
        return babyDevelopmentUrl;
    }

    public void setBabyDevelopmentUrl(String babyDevelopmentUrl) {
        this.babyDevelopmentUrl = babyDevelopmentUrl;
    }

    public String getParentsLife() {
        return parentsLife;
    }

    public void setParentsLife(String parentsLife) {
        this.parentsLife = parentsLife;
    }

    public String getParentsLifeUrl() {
        return parentsLifeUrl;
    }

    public void setParentsLifeUrl(String parentsLifeUrl) {
        this.parentsLifeUrl = parentsLifeUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTipsUrl() {
        return tipsUrl;
    }

    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getExtraInfoUrl() {
        return extraInfoUrl;
    }

    public void setExtraInfoUrl(String extraInfoUrl) {
        this.extraInfoUrl = extraInfoUrl;
    }

    public String getWeekPhoto1() {
        return weekPhoto1;
    }

    public void setWeekPhoto1(String weekPhoto1) {
        this.weekPhoto1 = weekPhoto1;
    }

    public String getWeekPhoto2() {
        return weekPhoto2;
    }

    public void setWeekPhoto2(String weekPhoto2) {
        this.weekPhoto2 = weekPhoto2;
    }

    public String getWeekPhoto3() {
        return weekPhoto3;
    }

    public void setWeekPhoto3(String weekPhoto3) {
        this.weekPhoto3 = weekPhoto3;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getForumUrl() {
        return forumUrl;
    }

    public void setForumUrl(String forumUrl) {
        this.forumUrl = forumUrl;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

}
