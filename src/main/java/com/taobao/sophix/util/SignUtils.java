/*
 * The patch protocol's keyed hash: HmacSHA256 with the APPSECRET, as lower-case hex. It signs the
 * request path (the token), the query reply body and the downloaded patch file.
 */
package com.taobao.sophix.util;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

    /** The hash of data, or null when there is no secret. */
    public static String sign(String data, String secret) {
        try {
            return sign(new ByteArrayInputStream(data.getBytes(Charset.forName("UTF-8"))), secret);
        } catch (IOException e) {
            return null;
        }
    }

    public static String sign(InputStream data, String secret) throws IOException {
        if (TextUtils.isEmpty(secret)) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(Charset.forName("UTF-8")), "HmacSHA256"));
            byte[] buffer = new byte[8192];
            for (int n; (n = data.read(buffer)) != -1; ) {
                mac.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            Logger.w("SignUtils", "sign", e);
            return null;
        }
    }
}
