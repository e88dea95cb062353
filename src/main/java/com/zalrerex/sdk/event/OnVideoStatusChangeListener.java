/*
 * Hears the playback video starting, pausing and coming to its end.
 */
package com.zalrerex.sdk.event;

public interface OnVideoStatusChangeListener {
    int PLAYING = 1, PAUSED = 2, COMPLETED = 3;

    void onStatusChange(int status);
}
