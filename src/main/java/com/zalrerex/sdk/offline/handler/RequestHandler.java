/*
 * Answers an offline request from the playback cache; null when the cache has nothing for it.
 */
package com.zalrerex.sdk.offline.handler;

import com.zalrerex.sdk.offline.mode.OfflineRequest;
import com.zalrerex.sdk.offline.mode.OfflineResponse;

public interface RequestHandler {
    OfflineResponse handle(OfflineRequest request);
}
