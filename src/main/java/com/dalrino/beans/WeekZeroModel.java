package com.dalrino.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeekZeroModel {

    @Expose
    private Integer weekNo;
    @Expose
    private String title;
    @Expose
    private String summary;
    @Expose
    private String mainPhotoUrl;
    @Expose
    private String babyDevelopment;
    @Expose
    private String babyDevelopmentUrl;
    @Expose
    private String parentsLife;
    @Expose
    private String parentsLifeUrl;
    @Expose
    private String tips;
    @Expose
    private String tipsUrl;
    @Expose
    private String extraInfo;
    @Expose
    private String extraInfoUrl;
    @Expose
    private String WeekPhoto1;
    @Expose
    private String WeekPhoto2;
    @Expose
    private String WeekPhoto3;
    @Expose
    private String sourceUrl;
    @Expose
    private String lastUpdate;
    @Expose
    @SerializedName("version_no")
    private String versionNo;

    /**
     *
     * @return
     * The weekNo
     */
    public Integer getWeekNo() {
        return weekNo;
    }

    /**
     *
     * @param weekNo
     * The weekNo
     */
    public void setWeekNo(Integer weekNo) {
        this.weekNo = weekNo;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     * The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     *
     * @param summary
     * The summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     *
     * @return
     * The mainPhotoUrl
     */
    public String getMainPhotoUrl() {
        return mainPhotoUrl;
    }

    /**
     *
     * @param mainPhotoUrl
     * The mainPhotoUrl
     */
    public void setMainPhotoUrl(String mainPhotoUrl) {
        this.mainPhotoUrl = mainPhotoUrl;
    }

    /**
     *
     * @return
     * The babyDevelopment
     */
    public String getBabyDevelopment() {
        return babyDevelopment;
    }

    /**
     *
     * @param babyDevelopment
     * The babyDevelopment
     */
    public void setBabyDevelopment(String babyDevelopment) {
        this.babyDevelopment = babyDevelopment;
    }

    /**
     *
     * @return
     * The babyDevelopmentUrl
     */
    public String getBabyDevelopmentUrl() {
        return babyDevelopmentUrl;
    }

    /**
     *
     * @param babyDevelopmentUrl
     * The babyDevelopmentUrl
     */
    public void setBabyDevelopmentUrl(String babyDevelopmentUrl) {
        this.babyDevelopmentUrl = babyDevelopmentUrl;
    }

    /**
     *
     * @return
     * The parentsLife
     */
    public String getParentsLife() {
        return parentsLife;
    }

    /**
     *
     * @param parentsLife
     * The parentsLife
     */
    public void setParentsLife(String parentsLife) {
        this.parentsLife = parentsLife;
    }

    /**
     *
     * @return
     * The parentsLifeUrl
     */
    public String getParentsLifeUrl() {
        return parentsLifeUrl;
    }

    /**
     *
     * @param parentsLifeUrl
     * The parentsLifeUrl
     */
    public void setParentsLifeUrl(String parentsLifeUrl) {
        this.parentsLifeUrl = parentsLifeUrl;
    }

    /**
     *
     * @return
     * The tips
     */
    public String getTips() {
        return tips;
    }

    /**
     *
     * @param tips
     * The tips
     */
    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     *
     * @return
     * The tipsUrl
     */
    public String getTipsUrl() {
        return tipsUrl;
    }

    /**
     *
     * @param tipsUrl
     * The tipsUrl
     */
    public void setTipsUrl(String tipsUrl) {
        this.tipsUrl = tipsUrl;
    }

    /**
     *
     * @return
     * The extraInfo
     */
    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     *
     * @param extraInfo
     * The extraInfo
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     *
     * @return
     * The extraInfoUrl
     */
    public String getExtraInfoUrl() {
        return extraInfoUrl;
    }

    /**
     *
     * @param extraInfoUrl
     * The extraInfoUrl
     */
    public void setExtraInfoUrl(String extraInfoUrl) {
        this.extraInfoUrl = extraInfoUrl;
    }

    /**
     *
     * @return
     * The WeekPhoto1
     */
    public String getWeekPhoto1() {
        return WeekPhoto1;
    }

    /**
     *
     * @param WeekPhoto1
     * The WeekPhoto1
     */
    public void setWeekPhoto1(String WeekPhoto1) {
        this.WeekPhoto1 = WeekPhoto1;
    }

    /**
     *
     * @return
     * The WeekPhoto2
     */
    public String getWeekPhoto2() {
        return WeekPhoto2;
    }

    /**
     *
     * @param WeekPhoto2
     * The WeekPhoto2
     */
    public void setWeekPhoto2(String WeekPhoto2) {
        this.WeekPhoto2 = WeekPhoto2;
    }

    /**
     *
     * @return
     * The WeekPhoto3
     */
    public String getWeekPhoto3() {
        return WeekPhoto3;
    }

    /**
     *
     * @param WeekPhoto3
     * The WeekPhoto3
     */
    public void setWeekPhoto3(String WeekPhoto3) {
        this.WeekPhoto3 = WeekPhoto3;
    }

    /**
     *
     * @return
     * The sourceUrl
     */
    public String getSourceUrl() {
        return sourceUrl;
    }

    /**
     *
     * @param sourceUrl
     * The sourceUrl
     */
    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     *
     * @return
     * The lastUpdate
     */
    public String getLastUpdate() {
        return lastUpdate;
    }

    /**
     *
     * @param lastUpdate
     * The lastUpdate
     */
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     *
     * @return
     * The versionNo
     */
    public String getVersionNo() {
        return versionNo;
    }

    /**
     *
     * @param versionNo
     * The version_no
     */
    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

}
