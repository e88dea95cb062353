/*
 * Reports whether fetching playback messages succeeded, with a time, or failed, with a message.
 */
package com.zalrerex.sdk.event.playbackMsgListener;

public interface HtDispatchPlaybackMsgListener {
    void getPlaybackMsgSuccess(int time);

    void getPlaybackMsgFail(String msg);
}
