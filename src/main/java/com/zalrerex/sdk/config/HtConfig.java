package com.zalrerex.sdk.config;

/**
 * @description 配置文件
 */
public class HtConfig {
    public static final int TYPE_PLAYBACK = 2;
    public static final int TYPE_LIVE = 1;

    /**
     * 获取用户播放类型: 直播 或者 回放
     *
     * @return 1 直播; 2 回放
     */
    public static int getPlayType() {
        return MtConfig.getInstance().playType;
    }

    /**
     * 是否正在直播
     *
     * @return true 正在直播
     */
    public static boolean isLiveIn() {
        return MtConfig.getInstance().isPlayLive;
    }

    /**
     * 缓冲进度条大小
     *
     * @param diameter 进度条直径
     */
    public static void setLoadingDiameter(int diameter) {
        MtConfig.getInstance().setBufferingIndicatorDiameter(diameter);
    }
}
