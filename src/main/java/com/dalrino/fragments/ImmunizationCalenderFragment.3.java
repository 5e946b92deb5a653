package com.dalrino.fragments;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import java.util.Date;

public class ImmunizationCalenderFragment extends Fragment implements View.OnClickListener {

    /**
     * Splits the time between the two dates into whole days, hours, minutes and seconds and logs
     * them. For example, 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second. If endDate is
     * before startDate, every part comes out zero or negative, because Java division truncates
     * toward zero.
     */
    public void printDifference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // A day here is a fixed 24 hours of elapsed milliseconds, not a calendar day.
        long elapsedDays = different / daysInMilli;
        // Each remainder feeds the next smaller unit, so these steps must stay in order from days
        // down to seconds.
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        Log.d("Tag", "%d days" +elapsedDays+ " %d hours " +elapsedHours+ " %d minutes " +elapsedMinutes+ " %d seconds" +elapsedSeconds);
    }
    /**
     * Both arrays must hold at least 12 names of at least 3 characters each, or theMonth throws.
     */
    private String[] monthArr_ro;
    private String[] monthArr_en;

    /*
        * checks the month names in order, in English or Romanian, in full or by
        * their first three letters, and returns the number (1-12) of the first
        * month found in the text, or 0 if none is found.
        */
       public int theMonth (String stringDate) {
           // The match is case-sensitive. The three-letter prefix can match inside any longer
           // word, so the earlier month in this order wins.
           if ((stringDate.contains(monthArr_en[0])) || stringDate.contains((monthArr_en[0].substring(0, 3))) || stringDate.contains(monthArr_ro[0])|| stringDate.contains(monthArr_ro[0].substring(0, 3))) {
               return 1;
           }
           if ((stringDate.contains(monthArr_en[1])) || stringDate.contains((monthArr_en[1].substring(0, 3))) || stringDate.contains(monthArr_ro[1])|| stringDate.contains(monthArr_ro[1].substring(0, 3))) {
               return 2;
           }
           if ((stringDate.contains(monthArr_en[2])) || stringDate.contains((monthArr_en[2].substring(0, 3))) || stringDate.contains(monthArr_ro[2])|| stringDate.contains(monthArr_ro[2].substring(0, 3))) {
               return 3;
           }
           if ((stringDate.contains(monthArr_en[3])) || stringDate.contains((monthArr_en[3].substring(0, 3))) || stringDate.contains(monthArr_ro[3])|| stringDate.contains(monthArr_ro[3].substring(0, 3))) {
               return 4;
           }
           if ((stringDate.contains(monthArr_en[4])) || stringDate.contains((monthArr_en[4].substring(0, 3))) || stringDate.contains(monthArr_ro[4])|| stringDate.contains(monthArr_ro[4].substring(0, 3))) {
               return 5;
           }
           if ((stringDate.contains(monthArr_en[5])) || stringDate.contains((monthArr_en[5].substring(0, 3))) || stringDate.contains(monthArr_ro[5])|| stringDate.contains(monthArr_ro[5].substring(0, 3))) {
               return 6;
           }
           if ((stringDate.contains(monthArr_en[6])) || stringDate.contains((monthArr_en[6].substring(0, 3))) || stringDate.contains(monthArr_ro[6])|| stringDate.contains(monthArr_ro[6].substring(0, 3))) {
               return 7;
           }
           if ((stringDate.contains(monthArr_en[7])) || stringDate.contains((monthArr_en[7].substring(0, 3))) || stringDate.contains(monthArr_ro[7])|| stringDate.contains(monthArr_ro[7].substring(0, 3))) {
               return 8;
           }
           if ((stringDate.contains(monthArr_en[8])) || stringDate.contains((monthArr_en[8].substring(0, 3))) || stringDate.contains(monthArr_ro[8])|| stringDate.contains(monthArr_ro[8].substring(0, 3))) {
               return 9;
           }
           if ((stringDate.contains(monthArr_en[9])) || stringDate.contains((monthArr_en[9].substring(0, 3))) || stringDate.contains(monthArr_ro[9])|| stringDate.contains(monthArr_ro[9].substring(0, 3))) {
               return 10;
           }
           if ((stringDate.contains(monthArr_en[10])) || stringDate.contains((monthArr_en[10].substring(0, 3))) || stringDate.contains(monthArr_ro[10])|| stringDate.contains(monthArr_ro[10].substring(0, 3))) {
               return 11;
           }
           if ((stringDate.contains(monthArr_en[11])) || stringDate.contains((monthArr_en[11].substring(0, 3))) || stringDate.contains(monthArr_ro[11])|| stringDate.contains(monthArr_ro[11].substring(0, 3))) {
               return 12;
           }
           else
               return 0;
       }
       
    }
