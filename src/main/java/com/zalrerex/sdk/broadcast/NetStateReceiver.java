/*
 * Forwards every broadcast it receives to an optional OnNetStateChange callback. It never reads
 * the intent, so the filter it is registered with decides which events cause onChange.
 */
package com.zalrerex.sdk.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听网络改变的广播
 */
public class NetStateReceiver extends BroadcastReceiver {
    private OnNetStateChange stateChangeListener;

    public NetStateReceiver() {
        this(null);
    }

    public NetStateReceiver(OnNetStateChange stateChange) {
        setOnNetStateChange(stateChange);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Until a listener is set, for example after the no-argument constructor, received
        // broadcasts are ignored.
        if (stateChangeListener != null) {
            stateChangeListener.onChange();
        }
    }

    public void setOnNetStateChange(OnNetStateChange stateChange) {
        stateChangeListener = stateChange;
    }

    public interface OnNetStateChange {
        void onChange();
    }
}
