/*
 * Hears the video view being shown or hidden.
 */
package com.zalrerex.sdk.event;

public interface OnVideoChangeListener {
    void onVideoChanged(boolean shown);
}
