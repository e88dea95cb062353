package com.zalrerex.sdk;

import android.os.Handler;
import android.os.Looper;

import com.zalrerex.media.player.network.HttpClient;
import com.zalrerex.sdk.event.OnSwitchLiveNetListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线路切换结果（{code, data: {url}}）：按新线路地址重新拉流并通知应用
 */
final class SwitchNetCallback implements HttpClient.ResponseCallback {
    private final LiveInSdk sdk;
    private final OnSwitchLiveNetListener listener;

    SwitchNetCallback(LiveInSdk sdk, OnSwitchLiveNetListener listener, int index) {
        this.sdk = sdk;
        this.listener = listener;
    }

    @Override
    public void onResult(final String data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String url = null;
                try {
                    JSONObject answer = new JSONObject(String.valueOf(data));
                    if (answer.optInt("code", -1) == 0) {
                        url = answer.getJSONObject("data").getString("url");
                    }
                } catch (JSONException e) {
                    url = null;
                }
                if (url == null || sdk.context == null) {
                    if (listener != null) {
                        listener.onSwitchError();
                    }
                    return;
                }
                sdk.startVideo(url);
                if (listener != null) {
                    listener.onSwitchSuccess();
                }
            }
        });
    }
}
