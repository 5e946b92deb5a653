/*
 * Holds one row of CHILD_GROWTH_INFO. ChildGrowthInfoDao creates it from a cursor with the
 * all-fields constructor, refills it with the setters and reads the getters when binding
 * statements. Only id and age are numeric. Length, weight, head circumference and the three
 * percentages are Strings stored as TEXT and returned exactly as written, with no parsing or unit
 * handling here.
 */
package com.dalrino.DaoModel;

/**
 * Entity mapped to table "CHILD_GROWTH_INFO".
 */
public class ChildGrowthInfo {

    /**
     * Null before the first insert; the DAO then stores the row id SQLite assigned.
     */
    private Long id;
    private Integer age;
    private String length;
    private String weight;
    private String head_circumference;
    private String weightPercentage;
    private String lengthPercentage;
    private String head_circumference_percentage;
    /**
     * Kept as a String and stored as TEXT. The CREATE TABLE for this table declares no foreign
     * key, so nothing in the database checks that this value matches another row.
     */
    private String activeChildId;

    /**
     * Assigns all nine fields as given, with no checks; the argument order matches the column
     * order that ChildGrowthInfoDao.readEntity passes in.
     */
    public ChildGrowthInfo(Long id, Integer age, String length, String weight, String head_circumference, String weightPercentage, String lengthPercentage, String head_circumference_percentage, String activeChildId) {
        this.id = id;
        this.age = age;
        this.length = length;
        this.weight = weight;
        this.head_circumference = head_circumference;
        this.weightPercentage = weightPercentage;
        this.lengthPercentage = lengthPercentage;
        this.head_circumference_percentage = head_circumference_percentage;
        this.activeChildId = activeChildId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHead_circumference() {
        return head_circumference;
    }

    public void setHead_circumference(String head_circumference) {
        this.head_circumference = head_circumference;
    }

    public String getWeightPercentage() {
        return weightPercentage;
    }

    public void setWeightPercentage(String weightPercentage) {
        this.weightPercentage = weightPercentage;
    }

    public String getLengthPercentage() {
        return lengthPercentage;
    }

    public void setLengthPercentage(String lengthPercentage) {
        this.lengthPercentage = lengthPercentage;
    }

    public String getHead_circumference_percentage() {
        return head_circumference_percentage;
    }

    public void setHead_circumference_percentage(String head_circumference_percentage) {
        this.head_circumference_percentage = head_circumference_percentage;
    }

    public String getActiveChildId() {
        return activeChildId;
    }

    public void setActiveChildId(String activeChildId) {
        this.activeChildId = activeChildId;
    }

}
