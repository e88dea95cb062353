/*
 * App information for the classroom screens: the installed version name.
 */
package com.mellazo.com.zalrerex.cloudlive.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {
    public static String getVerName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
