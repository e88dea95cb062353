package com.zalrerex.sdk.event;

/**
 * 切换成功回调
 */
public interface OnSwitchLiveNetListener {
    /**
     * 切换成功
     */
    void onSwitchSuccess();

    /**
     * 切换出错
     */
    void onSwitchError();
}
