package com.zalrerex.sdk.http;

/**
 * 直播播放质量统计（单例）：上报服务未知，只记录是否在运行
 */
public final class QualityStatistical {
    private static final QualityStatistical INSTANCE = new QualityStatistical();
    private volatile boolean running;

    private QualityStatistical() {
    }

    public static QualityStatistical getInstance() {
        return INSTANCE;
    }

    public boolean getIsRunning() {
        return running;
    }

    public void startSendStatistical() {
        running = true;
    }

    public void stopSendStatistical() {
        running = false;
    }
}
