package com.zalrerex.sdk;

import android.os.Handler;
import android.os.Looper;

import com.zalrerex.media.player.network.HttpClient;
import com.zalrerex.sdk.module.NetWorkEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线路查询结果（{code, data: {cdn, current}}）：保存线路并通知应用
 */
final class NetworkChoicesCallback implements HttpClient.ResponseCallback {
    private final LiveInSdk sdk;

    NetworkChoicesCallback(LiveInSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResult(final String data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetWorkEntity entity = null;
                try {
                    JSONObject answer = new JSONObject(String.valueOf(data));
                    if (answer.optInt("code", -1) == 0) {
                        entity = new NetWorkEntity(answer.getJSONObject("data"));
                    }
                } catch (JSONException e) {
                    entity = null;
                }
                sdk.netWorkEntity = entity;
                if (sdk.networkChoicesListener == null) {
                    return;
                }
                if (entity != null && !entity.getCdnItems().isEmpty()) {
                    sdk.networkChoicesListener.onGetChoicesSuccess(entity);
                } else {
                    sdk.networkChoicesListener.onGetChoicesError();
                }
            }
        });
    }
}
