/*
 * The live classroom's state for the app: the room is ready (onLaunch) or could not be opened,
 * the teacher's video starts or stops, the network is lost.
 */
package com.zalrerex.sdk.event;

public interface LiveInListener {
    void onLaunch();

    void onInitFail(String msg);

    void onVideoStart();

    void onVideoStop();

    void onConnectNetFail();
}
