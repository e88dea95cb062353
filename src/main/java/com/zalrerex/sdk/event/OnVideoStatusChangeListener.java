package com.zalrerex.sdk.event;

/**
 * 回放视频开始、暂停、结束监听
 */
public interface OnVideoStatusChangeListener {
    int PLAYING = 1, PAUSED = 2, COMPLETED = 3;

    void onStatusChange(int status);
}
