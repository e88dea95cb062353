/*
 * Ignores url and at once reports null with the tag to the callback.
 */
package com.zalrerex.sdk.request;

public final class NullValueRequest extends BaseRequest {

    public NullValueRequest(String tag, String url) {
        super(tag, url);

    }

    @Override
    public final void request(Callback2 callback ) {
        callback.onResult(tag, null);
    }
}
