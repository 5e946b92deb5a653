/*
 * Holds the latest version string and the week id tied to it.
 */
package com.dalrino.beans;

public class WeekUpdateModel {
    public String latestVersion;
    public String latestVersionWeekId;

}
