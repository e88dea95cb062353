/*
 * Stand-in for the Meiqia SDK's MQConfig. init registers this device locally (no server): without
 * an app key it reports failure, otherwise success with a client id made once and kept in the
 * app's "meiqia" preferences. The callback runs on the main thread.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

public class MQConfig {

    public static void init(Context context, final String appKey, final OnInitCallback callback) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("meiqia", Context.MODE_PRIVATE);
        String id = sp.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("client_id", id).apply();
        }
        final String clientId = id;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appKey)) callback.onFailure(400, "appKey is empty");
                else callback.onSuccess(clientId);
            }
        });
    }
}
