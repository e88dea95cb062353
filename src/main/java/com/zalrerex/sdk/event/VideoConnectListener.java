package com.zalrerex.sdk.event;

/**
 * 视频流打开或播放失败监听
 */
public interface VideoConnectListener {
    void onConnectFail(String msg);
}
