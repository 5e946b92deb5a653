/*
 * Holds one row of the TERMS_AND_CONDITION table: a Long key plus version_no, title and htmlBody
 * as text. TermsAndConditionDao reads and writes it through the constructor and accessors.
 */
package com.dalrino.DaoModel;

/**
 * Entity mapped to table "TERMS_AND_CONDITION".
 */
public class TermsAndCondition {

    private Long id;
    /**
     * Stored as a String, so comparing two values compares text: "10" sorts before "9".
     */
    private String version_no;
    private String title;
    private String htmlBody;

    /**
     * Argument order follows the column order id, version_no, title, htmlBody, which
     * TermsAndConditionDao.readEntity depends on.
     */
    public TermsAndCondition(Long id, String version_no, String title, String htmlBody) {
        this.id = id;
        this.version_no = version_no;
        this.title = title;
        this.htmlBody = htmlBody;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHtmlBody() {
        return htmlBody;
    }

    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }

}
