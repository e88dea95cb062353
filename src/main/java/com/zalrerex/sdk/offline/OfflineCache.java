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

/**
 * 回放离线缓存：每个包一个以ID命名的目录，每个地址一个以其MD5命名的文件；isAllowedUrl为课堂WebView白名单；saveFailedFile删除播放失败的文件并记入failed.txt
 */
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
