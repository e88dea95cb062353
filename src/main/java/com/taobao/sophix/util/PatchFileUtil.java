/*
 * Opening a downloaded patch: the file token is the Base64 RSA encryption of "key:iv", made with
 * the app's private key and opened with its public key (Base64 X.509, the RSASECRET); the download
 * is a zip whose one entry is the patch, AES/CBC-encrypted with that key and iv.
 */
package com.taobao.sophix.util;

import android.util.Base64;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PatchFileUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** (key, iv) from the file token, or null when the token does not open with the RSA key. */
    public static Pair<String, String> decryptKeyPair(String encryptedKey, String rsaKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))));
            String keyIv = new String(cipher.doFinal(Base64.decode(encryptedKey, Base64.DEFAULT)), UTF8);
            int colon = keyIv.indexOf(':');
            return colon < 0 ? null : new Pair<>(keyIv.substring(0, colon), keyIv.substring(colon + 1));
        } catch (Exception e) {
            Logger.exception("PatchFileUtil", "decryptKeyPair", e);
            return null;
        }
    }

    /** Extracts the zip's first file into destDir; null when there is none or the zip is broken. */
    public static File unzip(String path, String destDir) {
        ZipInputStream zip = null;
        try {
            zip = new ZipInputStream(new FileInputStream(path));
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    File out = new File(destDir, new File(entry.getName()).getName());
                    FileUtils.copy(zip, out);
                    return out;
                }
            }
        } catch (Exception e) {
            Logger.exception("PatchFileUtil", "unzip", e);
        } finally {
            FileUtils.closeQuietly(zip);
        }
        return null;
    }

    /** The file AES-decrypted (CBC with the iv; ECB without) into "<file>.dec"; null on failure. */
    public static File decrypt(File file, String key, String iv) {
        File out = new File(file.getPath() + ".dec");
        try {
            Cipher cipher = Cipher.getInstance(iv == null ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(UTF8), "AES");
            if (iv == null) {
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv.getBytes(UTF8)));
            }
            FileUtils.copy(new CipherInputStream(new FileInputStream(file), cipher), out);
            return out;
        } catch (Exception e) {
            Logger.exception("PatchFileUtil", "decrypt", e);
            out.delete();
            return null;
        }
    }
}
