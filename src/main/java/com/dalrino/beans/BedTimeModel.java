/*
 * Holds a parsed response of bed-time story items with a version number, last-update text and
 * record count. Gson annotations mark the fields to read and map the version_no key onto
 * versionNo. It carries no logic, and callers reach the items through getItems.
 */
package com.dalrino.beans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BedTimeModel {

    @Expose
    @SerializedName("version_no")
    private String versionNo;

    /**
     * Starts as an empty list, so a model built by the no-argument constructor returns an empty
     * list rather than null until setItems replaces it.
     */
    @Expose
    private List<BedTimeData> items = new ArrayList<BedTimeData>();

    @Expose
    private String lastUpdate;

    /**
     * Boxed Integer that stays null when no count is set; unboxing a null throws.
     */
    @Expose
    private Integer recordcount;

    
    /**
     * 
     * @return
     *     The versionNo
     */
    public String getVersionNo() {
        return versionNo;
    }

    /**
     * 
     * @param versionNo
     *     The version_no
     */
    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * 
     * @return
     *     The items
     */
    public List<BedTimeData> getItems() {
        return items;
    }

    /**
     * 
     * @param items
     *     The items
     */
    public void setItems(List<BedTimeData> items) {
        this.items = items;
    }

    /**
     * 
     * @return
     *     The lastUpdate
     */
    public String getLastUpdate() {
        return lastUpdate;
    }

    /**
     * 
     * @param lastUpdate
     *     The lastUpdate
     */
    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * 
     * @return
     *     The recordcount
     */
    public Integer getRecordcount() {
        return recordcount;
    }

    /**
     * 
     * @param recordcount
     *     The recordcount
     */
    public void setRecordcount(Integer recordcount) {
        this.recordcount = recordcount;
    }

}
