package com.zalrerex.sdk;

import android.view.View;

/**
 * 加载页刷新按钮：重新显示进度并重新加载课堂
 */
final class RefreshClickListener implements View.OnClickListener {
    private final BasicSdk sdk;

    RefreshClickListener(BasicSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onClick(View v) {
        sdk.refreshButton.setVisibility(View.GONE);
        sdk.progressBar.setVisibility(View.VISIBLE);
        sdk.reload();
    }
}
