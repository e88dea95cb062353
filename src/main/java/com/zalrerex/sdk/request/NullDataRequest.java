/*
 * Ignores url and at once reports null with the tag to the callback.
 */
package com.zalrerex.sdk.request;

public final class NullDataRequest extends BaseRequest {

    public NullDataRequest(String tag, String url) {
        super(tag, url);

    }

    @Override
    public final void request(Callback2 callback) {
        callback.onResult(tag, null);
    }
}
