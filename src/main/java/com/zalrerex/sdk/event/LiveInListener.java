package com.zalrerex.sdk.event;

/**
 * 直播课堂状态监听：房间就绪或打开失败、视频开始或停止、网络断开
 */
public interface LiveInListener {
    void onLaunch();

    void onInitFail(String msg);

    void onVideoStart();

    void onVideoStop();

    void onConnectNetFail();
}
