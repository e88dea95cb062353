/*
 * Hears the video stream failing to open or play, with the reason to show.
 */
package com.zalrerex.sdk.event;

public interface VideoConnectListener {
    void onConnectFail(String msg);
}
