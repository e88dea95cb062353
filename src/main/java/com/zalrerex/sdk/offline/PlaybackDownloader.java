package com.zalrerex.sdk.offline;

import android.content.Context;

import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.http.DownloadController;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 回放离线下载：xApp启动时初始化并设置线程数，退出时销毁；每个包一个DownloadController放入线程池
 */
public final class PlaybackDownloader {
    private static PlaybackDownloader instance;
    private Context context;
    private ThreadPoolExecutor executor;

    private PlaybackDownloader() {
    }

    public static synchronized PlaybackDownloader getInstance() {
        if (instance == null) {
            instance = new PlaybackDownloader();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /** Sets how many packages download at the same time. */
    public void setDownLoadThreadSize(int size) {
        // The core size may never exceed the maximum, so the order depends on the direction.
        if (size > executor.getMaximumPoolSize()) {
            executor.setMaximumPoolSize(size);
            executor.setCorePoolSize(size);
        } else {
            executor.setCorePoolSize(size);
            executor.setMaximumPoolSize(size);
        }
    }

    /** Queues the package id, made of the given URLs, for download. */
    public void download(String id, String... urls) {
        DownloadInfoMode info = new DownloadInfoMode(id, urls);
        DownLoadManager.mDownLoadInfoMaps.put(id, info);
        executor.execute(new DownloadController(context, info));
    }

    /** Stops the running downloads, drops the waiting ones and lets go of this instance. */
    public void destroy() {
        executor.shutdownNow();
        synchronized (PlaybackDownloader.class) {
            instance = null;
        }
    }
}
