/*
 * The answer to a message sent to the board: success with the board's reply (JSON text, may be
 * empty), or failure with the reason to show.
 */
package com.zalrerex.sdk.event;

public interface Callback {
    void success(String data);

    void failed(String msg);
}
