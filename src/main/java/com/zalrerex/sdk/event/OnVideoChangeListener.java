package com.zalrerex.sdk.event;

/**
 * 视频显示、隐藏监听
 */
public interface OnVideoChangeListener {
    void onVideoChanged(boolean shown);
}
