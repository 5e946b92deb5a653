/*
 * Holds one row of the BABY_INFO table. BabyInfoDao builds it from a cursor through the all-fields
 * constructor, refills it through the setters, and reads the getters when it binds insert or
 * update statements. Every field is a nullable wrapper or a String, so a null value becomes SQL
 * NULL on the way in and a Java null on the way out.
 */
package com.dalrino.DaoModel;

/**
 * Entity mapped to table "BABY_INFO".
 */
public class BabyInfo {

    /**
     * Null until the first insert; BabyInfoDao then sets it to the row id SQLite assigned.
     */
    private Long id;
    private String name;
    private String baby_photo;
    private String gender;
    private String dob;
    private String week;
    private Integer childMonth;

    public BabyInfo(Long id, String name, String baby_photo, String gender, String dob, String week, Integer childMonth) {
        this.id = id;
        this.name = name;
        this.baby_photo = baby_photo;
        this.gender = gender;
        this.dob = dob;
        this.week = week;
        this.childMonth = childMonth;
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

    public String getBaby_photo() {
        return baby_photo;
    }

    public void setBaby_photo(String baby_photo) {
        this.baby_photo = baby_photo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public Integer getChildMonth() {
        return childMonth;
    }

    public void setChildMonth(Integer childMonth) {
        this.childMonth = childMonth;
    }

}
