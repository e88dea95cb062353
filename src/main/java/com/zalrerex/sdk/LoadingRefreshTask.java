package com.zalrerex.sdk;

import android.app.Activity;
import android.view.View;

/**
 * 课堂加载超时后显示刷新按钮
 */
final class LoadingRefreshTask implements Runnable {
    private final BasicSdk sdk;

    LoadingRefreshTask(BasicSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        final Activity activity = (Activity) sdk.context;
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sdk.refreshButton != null) {
                    sdk.refreshButton.setVisibility(View.VISIBLE);
                    sdk.progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
