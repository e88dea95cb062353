/*
 * Reports the size of Glide's image disk cache as text (B, KB, MB or GB).
 */
package com.bralabex.wheateandtest.util;

import com.bumptech.glide.Glide;
import com.bralabex.wheateandtest.mApp;

import java.io.File;
import java.util.Locale;

public class GlideCatchUtil {

    private static GlideCatchUtil instance;

    public static synchronized GlideCatchUtil getInstance() {
        if (instance == null) {
            instance = new GlideCatchUtil();
        }
        return instance;
    }

    public String getCacheSize() {
        File dir = Glide.getPhotoCacheDir(mApp.getmContext());
        return formatSize(dir == null ? 0 : sizeOf(dir));
    }

    private static long sizeOf(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024.0;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }
}
