package com.zalrerex.sdk.offline.mode;

/**
 * 回放包下载状态：ID、地址列表、状态（全部完成为STATE_FINISHED，5）、完成百分比
 */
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
