/*
 * Where playback packages are kept on the device: each package has a folder named by its id, and
 * each downloaded URL a file named by the MD5 of the URL. isAllowedUrl is the whitelist of the
 * classroom web view: only the class host (also written open.0.com in cached pages) and this
 * device's own host are loaded, for live (1) and playback (2) alike. saveFailedFile drops a file that
 * failed to play and writes its URL to the package's failed.txt.
 */
package com.zalrerex.sdk.offline;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

public final class OfflineCache {
    private static final List<String> ALLOWED_HOSTS = Arrays.asList(
            "open.liveclass.example", "open.0.com", OfflineConstants.LOCAL_HOST, "localhost");

    private OfflineCache() {
    }

    public static boolean isAllowedUrl(int playType, String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && ALLOWED_HOSTS.contains(host);
    }

    /** The file of url in the package being shown (OfflineConstants.CURRENT_ID). */
    public static File getCacheFile(Context context, String url) {
        return getCachedFile(context, url, OfflineConstants.CURRENT_ID);
    }

    public static File getCachedFile(Context context, String url, String key) {
        return new File(getPackageDir(context, key), md5(url));
    }

    public static File getPackageDir(Context context, String key) {
        return new File(context.getExternalFilesDir(null), "playback/" + key);
    }

    public static void saveFailedFile(Context context, String key, File cacheFile, String url) {
        if (cacheFile != null) {
            cacheFile.delete();
        }
        File dir = getPackageDir(context, key);
        dir.mkdirs();
        try {
            FileWriter writer = new FileWriter(new File(dir, "failed.txt"), true);
            try {
                writer.write(url + "\n");
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
