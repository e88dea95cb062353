/*
 * Time helpers: the current time as "yyyy-MM-dd HH:mm:ss", the seconds between two time texts,
 * and a number of seconds shown as HH:mm:ss.
 */
package com.bralabex.wheateandtest.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getNewTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Seconds from start to end, both read with the given pattern; 0 when either cannot be read.
     */
    public static long getTimeDiff(String start, String end, String pattern) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            return (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * "HH:mm:ss" for a number of seconds given as text (hours may exceed 24); "00:00:00" when the
     * text is not a number.
     */
    public static String secToTime(String seconds) {
        long s;
        try {
            s = Long.parseLong(seconds.trim());
        } catch (RuntimeException e) {
            s = 0;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
