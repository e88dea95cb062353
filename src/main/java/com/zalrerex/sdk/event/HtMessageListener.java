/*
 * Hears the board's messages of one event name (see SdkApi.on): data is the message's JSON text.
 */
package com.zalrerex.sdk.event;

public interface HtMessageListener {
    void onMessage(String data);
}
