package com.zalrerex.sdk.offline.http;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalrerex.sdk.offline.OfflineCache;
import com.zalrerex.sdk.offline.http.download.DownloadProgressObserver;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.io.File;
import java.util.concurrent.CountDownLatch;

/**
 * 在下载线程上下载一个回放包：逐个地址经系统DownloadManager存入包目录，并报告进度
 */
public final class DownloadController implements Runnable {
    private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");
    private final Context context;
    private final DownloadInfoMode info;

    public DownloadController(Context context, DownloadInfoMode info) {
        this.context = context;
        this.info = info;
    }

    @Override
    public void run() {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        info.state = DownloadInfoMode.STATE_DOWNLOADING;
        for (int i = 0; i < info.urls.length; i++) {
            File file = OfflineCache.getCachedFile(context, info.urls[i], info.id);
            file.getParentFile().mkdirs();
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(info.urls[i]));
            request.setDestinationUri(Uri.fromFile(file));
            long downloadId = manager.enqueue(request);
            DownloadHandler handler = new DownloadHandler(i);
            DownloadProgressObserver observer = new DownloadProgressObserver(manager, downloadId, handler);
            context.getContentResolver().registerContentObserver(DOWNLOADS, true, observer);
            try {
                handler.finished.await();
            } catch (InterruptedException e) {
                manager.remove(downloadId);
                info.state = DownloadInfoMode.STATE_FAILED;
                return;
            } finally {
                context.getContentResolver().unregisterContentObserver(observer);
            }
            if (!handler.succeeded) {
                info.state = DownloadInfoMode.STATE_FAILED;
                return;
            }
        }
        info.percent = 100;
        info.state = DownloadInfoMode.STATE_FINISHED;
    }

    /**
     * Takes the observer's messages for the file at index: 1 progress (arg1 percent), 2 done,
     * 3 failed. It runs on the main thread and wakes the waiting download thread when the file ends.
     */
    public final class DownloadHandler extends Handler {
        private final CountDownLatch finished = new CountDownLatch(1);
        private final int index;
        private volatile boolean succeeded;

        DownloadHandler(int index) {
            super(Looper.getMainLooper());
            this.index = index;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    info.percent = (index * 100 + msg.arg1) / info.urls.length;
                    break;
                case 2:
                    succeeded = true;
                    finished.countDown();
                    break;
                case 3:
                    finished.countDown();
                    break;
            }
        }
    }
}
