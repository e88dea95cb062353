package com.zalrerex.media.player.validate;

import com.zalrerex.media.player.config.SdkConfig;
import com.zalrerex.media.player.network.HttpClient;
import com.zalrerex.media.player.stats.Signer;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlValidator{
    private static String validateCmd = "media.url.validate";
    private static String portalUrl = com.example.desin.httplib.appconfig.BaseAppConfig.host("http://mediacloud.example/api/sdk/portal.php");


    public interface Callback2{
        void onResult(String data);
    }

    public static void validate(String url, Callback2 callback2) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        StringBuffer sigBuffer = new StringBuffer();
        try {
            JSONObject params = new JSONObject();
            params.put("url", url);
            String encode = URLEncoder.encode(params.toString());
            sigBuffer.append("appid").append(SdkConfig.appId)
                    .append("cmd").append(validateCmd)
                    .append("params").append(encode)
                    .append("timestamp").append(timestamp)
                    .append(SdkConfig.signKey);

            String sign = Signer.sign(sigBuffer.toString());
            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("appid",SdkConfig.appId);
            queryParams.put("cmd",validateCmd);
            queryParams.put("params", encode);
            queryParams.put("sign", sign);
            queryParams.put("timestamp",timestamp);
            HttpClient.postAsync(portalUrl, queryParams, new ValidateListener(callback2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
