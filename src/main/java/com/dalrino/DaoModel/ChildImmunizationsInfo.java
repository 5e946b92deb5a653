/*
 * Holds one row of CHILD_IMMUNIZATIONS_INFO. ChildImmunizationsInfoDao builds it through the
 * constructor, refills it through the setters and binds its getters' values. Every field is
 * nullable, so a null travels as SQL NULL. The date is a String stored as TEXT, so in SQL it sorts
 * and compares as text.
 */
package com.dalrino.DaoModel;

/**
 * Entity mapped to table "CHILD_IMMUNIZATIONS_INFO".
 */
public class ChildImmunizationsInfo {

    /**
     * Null until inserted, then set to the row id SQLite assigned.
     */
    private Long id;
    private String date;
    private String immunization;
    private String note;
    private String activeChildId;

    public ChildImmunizationsInfo(Long id, String date, String immunization, String note, String activeChildId) {
        this.id = id;
        this.date = date;
        this.immunization = immunization;
        this.note = note;
        this.activeChildId = activeChildId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getImmunization() {
        return immunization;
    }

    public void setImmunization(String immunization) {
        this.immunization = immunization;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getActiveChildId() {
        return activeChildId;
    }

    public void setActiveChildId(String activeChildId) {
        this.activeChildId = activeChildId;
    }

}
