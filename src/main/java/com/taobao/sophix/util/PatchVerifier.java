/*
 * Checks that a patch jar is signed with the app's own certificate: every file in it must be
 * signed, and by a certificate the APK is signed with.
 */
package com.taobao.sophix.util;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.taobao.sophix.SophixManager;

import java.io.File;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class PatchVerifier {

    public static boolean verify(File patch) {
        JarFile jar = null;
        try {
            Application application = SophixManager.getInstance().internal().application;
            Signature[] appSignatures = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            jar = new JarFile(patch, true);
            boolean signed = false;
            byte[] buffer = new byte[8192];
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                InputStream in = jar.getInputStream(entry);
                while (in.read(buffer) != -1) {
                    // certificates are known once the entry has been read
                }
                in.close();
                if (!signedByApp(entry.getCertificates(), appSignatures)) {
                    return false;
                }
                signed = true;
            }
            return signed;
        } catch (Exception e) {
            Logger.exception("PatchVerifier", "verify", e);
            return false;
        } finally {
            FileUtils.closeQuietly(jar);
        }
    }

    private static boolean signedByApp(Certificate[] certificates, Signature[] appSignatures) throws Exception {
        if (certificates != null && appSignatures != null) {
            for (Certificate certificate : certificates) {
                for (Signature signature : appSignatures) {
                    if (Arrays.equals(certificate.getEncoded(), signature.toByteArray())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
