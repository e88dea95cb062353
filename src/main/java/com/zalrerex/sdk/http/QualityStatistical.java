/*
 * The live classroom's play-quality reporting, one per process: it runs while a live stream plays.
 * The service it reports to is not known to this SDK, so it only keeps whether it runs.
 */
package com.zalrerex.sdk.http;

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
