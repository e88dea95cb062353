/*
 * Callback asking the receiver to scroll its list to the given item position.
 */
package com.zalrerex.sdk.event.playbackMsgListener;

/**
 * 自动滚动至指定item
 */
public interface AutoScrollListener {
    void scrollToItem(int position);
}
