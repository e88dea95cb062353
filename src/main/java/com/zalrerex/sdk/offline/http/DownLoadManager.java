package com.zalrerex.sdk.offline.http;

import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 本次运行已知的回放包及其下载状态
 */
public final class DownLoadManager {
    // Synchronized HashMap, not ConcurrentHashMap: the ids looked up may still be null.
    public static final Map<String, DownloadInfoMode> mDownLoadInfoMaps =
            Collections.synchronizedMap(new HashMap<String, DownloadInfoMode>());

    private DownLoadManager() {
    }
}
