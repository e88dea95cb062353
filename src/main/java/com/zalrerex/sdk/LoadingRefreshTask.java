/*
 * Runs while the loading view shows: when the classroom takes too long to load, it offers the
 * refresh button in place of the progress (on the UI thread).
 */
package com.zalrerex.sdk;

import android.app.Activity;
import android.view.View;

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
