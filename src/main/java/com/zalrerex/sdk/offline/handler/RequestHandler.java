package com.zalrerex.sdk.offline.handler;

import com.zalrerex.sdk.offline.mode.OfflineRequest;
import com.zalrerex.sdk.offline.mode.OfflineResponse;

/**
 * 从回放缓存应答离线请求，无缓存时返回null
 */
public interface RequestHandler {
    OfflineResponse handle(OfflineRequest request);
}
