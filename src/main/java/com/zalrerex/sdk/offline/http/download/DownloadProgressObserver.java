/*
 * Watches one DownloadManager entry and turns each change into a Message sent to the given
 * DownloadHandler. While the download runs, the message has what 1 and arg1 set to the percent
 * done. On failure, any partial file is deleted and the message has what 3 and obj "failed". On
 * success, the message has what 2 and obj set to the local file path. Each onChange call
 * re-queries the entry by its id, so no row data is cached between calls.
 */
package com.zalrerex.sdk.offline.http.download;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;

import com.zalrerex.sdk.offline.http.DownloadController.DownloadHandler;

import java.io.File;

/**
 * download progress controller
 */
public final class DownloadProgressObserver extends ContentObserver {
    private DownloadHandler handler;
    private DownloadManager downloadManager;
    private long downloadId;
    //flag that the info about download was reported
    private boolean pathReported = false;

    public DownloadProgressObserver(DownloadManager downloadManager, long downloadId, DownloadHandler handler) {
        // Passing the handler to ContentObserver makes onChange run on that handler's thread, the
        // same one that receives the messages.
        super(handler);
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.handler = handler;
        this.pathReported = false;
    }

    @Override
    public void onChange(boolean selfchange) {
        super.onChange(selfchange);

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cur = downloadManager.query(query);

        // If the id matches no row, nothing is sent, but the cursor is still closed below.
        if (cur != null && cur.moveToFirst()) {
            int col = cur.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
            int status = cur.getInt(col);

            // Statuses other than the three handled here leave what at 0, and the message is still
            // sent.
            Message msg = new Message();

            switch (status) {
                case DownloadManager.STATUS_RUNNING:
                    //更新进度条
                    msg.what = 1;
                    int totalSize = cur.getInt(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    int size = cur.getInt(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    // Uses double division so that integer division does not round to 0, for
                    // example 512 of 2048 bytes gives 0.25 * 100 = 25.
                    int percent = (int)((size/(double)totalSize)*100);
                    msg.arg1 = percent;
                    break;
                case DownloadManager.STATUS_FAILED:
                    // The local URI may be null if nothing was written yet, so the path is only
                    // derived and deleted when present.
                    String downloadUri = cur.getString(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                    String downloadFilePath = downloadUri == null ? null : Uri.parse(downloadUri).getPath();
                    if (downloadFilePath != null) {
                        File downloadFile = new File(downloadFilePath);
                        if(downloadFile.exists()) {
                            downloadFile.delete();
                        }
                    }

                    msg.what = 3;
                    String failMsg = "failed";
                    msg.obj = failMsg;
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    // onChange can fire repeatedly after completion, and this flag lets the path
                    // be reported with what 2 only once per observer.
                    if (!pathReported) {
                        String realPath = cur.getString(cur.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI));
                        realPath = Uri.parse(realPath).getPath();
                        //更新下载列表中的状态, 已下载
                        msg.what = 2;
                        msg.obj = realPath;
                        pathReported = true;
                    }
                    break;
            }
            handler.sendMessage(msg);
        }
        if (cur != null) {
            cur.close();
        }
    }
}
