package com.zalrerex.media.player.validate;

import com.zalrerex.media.player.network.HttpClient;

final class ValidateListener implements HttpClient.ResponseCallback{
    private UrlValidator.Callback2 callback;

    ValidateListener(UrlValidator.Callback2 callback) {
        this.callback=callback;
    }

    @Override
    public final void onResult(String responseBody) {
        if(callback==null)return;
        callback.onResult(responseBody);
    }
}
