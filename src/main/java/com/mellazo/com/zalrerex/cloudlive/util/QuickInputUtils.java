/*
 * The quick input of the classroom sign-in pages, one per process; the sign-in screen hands it to
 * its pages (which are not part of this app).
 */
package com.mellazo.com.zalrerex.cloudlive.util;

public class QuickInputUtils {
    private static QuickInputUtils instance;

    private QuickInputUtils() {
    }

    public static synchronized QuickInputUtils getInstance() {
        if (instance == null) {
            instance = new QuickInputUtils();
        }
        return instance;
    }
}
