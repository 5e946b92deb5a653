/*
 * Holds one row of the LENGTH_CSV_INFO table: a Long key, sex, agemos and seven text columns p5 to
 * p95. LengthCsvInfoDao moves it in and out of SQLite through the constructor and accessors.
 */
package com.dalrino.DaoModel;

/**
 * Entity mapped to table "LENGTH_CSV_INFO".
 */
public class LengthCsvInfo {

    /**
     * Null until assigned, either by the caller or by LengthCsvInfoDao copying the row id back
     * after an insert.
     */
    private Long id;
    private String sex;
    private String agemos;
    /**
     * Like all the p fields, this is a String, so any comparison or arithmetic must parse it
     * first. A string comparison would order "10" before "9".
     */
    private String p5;
    private String p10;
    private String p25;
    private String p50;
    private String p75;
    private String p90;
    private String p95;

    /**
     * Argument order must match the column order id, sex, agemos, p5 to p95, because
     * LengthCsvInfoDao.readEntity fills these positions from cursor columns offset+0 to offset+9.
     * Any argument may be null.
     */
    public LengthCsvInfo(Long id, String sex, String agemos, String p5, String p10, String p25, String p50, String p75, String p90, String p95) {
        this.id = id;
        this.sex = sex;
        this.agemos = agemos;
        this.p5 = p5;
        this.p10 = p10;
        this.p25 = p25;
        this.p50 = p50;
        this.p75 = p75;
        this.p90 = p90;
        this.p95 = p95;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAgemos() {
        return agemos;
    }

    public void setAgemos(String agemos) {
        this.agemos = agemos;
    }

    public String getP5() {
        return p5;
    }

    public void setP5(String p5) {
        this.p5 = p5;
    }

    public String getP10() {
        return p10;
    }

    public void setP10(String p10) {
        this.p10 = p10;
    }

    public String getP25() {
        return p25;
    }

    public void setP25(String p25) {
        this.p25 = p25;
    }

    public String getP50() {
        return p50;
    }

    public void setP50(String p50) {
        this.p50 = p50;
    }

    public String getP75() {
        return p75;
    }

    public void setP75(String p75) {
        this.p75 = p75;
    }

    public String getP90() {
        return p90;
    }

    public void setP90(String p90) {
        this.p90 = p90;
    }

    public String getP95() {
        return p95;
    }

    public void setP95(String p95) {
        this.p95 = p95;
    }

}
