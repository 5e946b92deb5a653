/*
 * Holds three tab labels as static, non-final strings.
 */
package com.dalrino.gui;

public class Tabs {
    public static String TAB1 = "Nearby";
    public static String TAB2 = "Favourites";
    public static String TAB3 = "Settings";
}
