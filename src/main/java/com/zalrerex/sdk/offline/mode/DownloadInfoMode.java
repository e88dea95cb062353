/*
 * The download state of one playback package: its id, the URLs it is made of, the state
 * (STATE_FINISHED, 5, once every file is in) and the percent done.
 */
package com.zalrerex.sdk.offline.mode;

public class DownloadInfoMode {
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_FAILED = 3;
    public static final int STATE_FINISHED = 5;

    public final String id;
    public final String[] urls;
    public volatile int state = STATE_WAITING;
    public volatile int percent;

    public DownloadInfoMode(String id, String[] urls) {
        this.id = id;
        this.urls = urls;
    }
}
