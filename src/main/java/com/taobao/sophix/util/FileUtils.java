/*
 * File helpers of the patch loader: copying, cleaning patch directories, and the app-level AES
 * decryption of a patch (the key given to SophixManager.setAesKey).
 */
package com.taobao.sophix.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }

    /** Writes the stream to the file (making its directory) and closes the stream. */
    public static void copy(InputStream in, File to) throws IOException {
        OutputStream out = null;
        try {
            to.getParentFile().mkdirs();
            out = new FileOutputStream(to);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            closeQuietly(in);
            if (out != null) {
                out.close();
            }
        }
    }

    public static void copyFile(File from, File to) throws IOException {
        copy(new FileInputStream(from), to);
    }

    /** Deletes everything inside the directory; the directory itself stays. */
    public static void deleteDir(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
                file.delete();
            }
        }
    }

    /**
     * The patch decrypted with the app's AES key, or null when it is not encrypted or can't be
     * decrypted (the caller then keeps the file as it is).
     */
    public static File decrypt(File patch, String aesKey, boolean isEncrypt) {
        return isEncrypt ? PatchFileUtil.decrypt(patch, aesKey, null) : null;
    }
}
