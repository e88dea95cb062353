/*
 * Builds the order string of an Alipay app payment (alipay.trade.app.pay) from the order the server
 * made: the public parameters plus biz_content (order id, amount, subject, body), the URL-encoded
 * "key=value&..." string, and its signature. The signature is SHA256withRSA (RSA2) or SHA1withRSA
 * (RSA) over the parameters sorted by key, made with the PKCS#8 private key (Base64) the caller
 * passes. A key that cannot be read gives an empty sign, which the payment then refuses.
 */
package com.mellazo.alipay;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.OrderData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class OrderInfoUtil2_0 {

    private static final String CHARSET = "utf-8";

    public static Map<String, String> buildOrderParamMap(OrderData data, String appId, boolean rsa2) {
        OrderBean order = data.getData();
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("timeout_express", "30m");
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        biz.put("total_amount", order.getOrder_price());
        biz.put("subject", order.getOrder_name());
        biz.put("body", TextUtils.isEmpty(order.getRemarks()) ? order.getOrder_name() : order.getRemarks());
        biz.put("out_trade_no", order.getOrder_id());

        Map<String, String> params = new TreeMap<>();
        params.put("app_id", appId);
        params.put("biz_content", new Gson().toJson(biz));
        params.put("charset", CHARSET);
        params.put("method", "alipay.trade.app.pay");
        params.put("sign_type", rsa2 ? "RSA2" : "RSA");
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        params.put("version", "1.0");
        return params;
    }

    public static String buildOrderParam(Map<String, String> map) {
        return join(map, true);
    }

    public static String getSign(Map<String, String> map, String privateKey, boolean rsa2) {
        String sign = "";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(rsa2 ? "SHA256withRSA" : "SHA1withRSA");
            signature.initSign(key);
            signature.update(join(map, false).getBytes(CHARSET));
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("OrderInfoUtil2_0", "sign failed: " + e);
        }
        return "sign=" + encode(sign);
    }

    /** "k1=v1&k2=v2..." in key order, leaving out empty values; values URL-encoded if asked. */
    private static String join(Map<String, String> map, boolean encode) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            String value = map.get(key);
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(encode ? encode(value) : value);
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
