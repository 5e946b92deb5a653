/*
 * Holds one week's content as public String fields with no logic: text sections each paired with
 * an address field, three week photos, and version details. weekNo is a String here.
 */
package com.dalrino.beans;

public class WeekInfoData {

    public String version_no;
    public String id;
    public String weekNo;
    public String title;
    public String summary;
    public String mainPhotoUrl;
    public String babyDevelopment;
    public String babyDevelopmentUrl;
    public String parentsLife;
    public String parentsLifeUrl;
    public String tips;
    public String tipsUrl;
    public String extraInfo;
    public String extraInfoUrl;
    public String WeekPhoto1;
    public String WeekPhoto2;
    public String WeekPhoto3;
    public String sourceUrl;
    public String lastUpdate;
    public String forumUrl;

}
