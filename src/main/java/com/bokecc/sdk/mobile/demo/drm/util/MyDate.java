/*
 * Time helpers of the player sample: the current time and the time a date text names, both in
 * milliseconds since the epoch, so they compare directly. A date text is either
 * "yyyy-MM-dd HH:mm:ss" (or without seconds, or a bare date) in the device's time zone, or a
 * count of seconds since the epoch; text that is neither gives 0.
 */
package com.bokecc.sdk.mobile.demo.drm.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyDate {

    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    public static long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    public static long getTimestamp(String dateText) {
        if (dateText == null) {
            return 0;
        }
        String text = dateText.trim();
        if (text.matches("\\d+")) {
            return Long.parseLong(text) * 1000;
        }
        for (String format : FORMATS) {
            try {
                return new SimpleDateFormat(format, Locale.CHINA).parse(text).getTime();
            } catch (ParseException e) {
                // try the next, shorter format
            }
        }
        return 0;
    }
}
