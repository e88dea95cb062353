/*
 * Result of a patch file download: the local path with the file's HMAC, or the failure.
 */
package com.taobao.sophix.listener;

public interface DownloadListener {
    void onSuccess(String url, String key);

    void onFail(String url, int errorCode, String errorMsg);
}
