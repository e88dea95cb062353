package com.zalrerex.media.player.network;

final class GetTask implements Runnable {
    private HttpClient.ResponseCallback callback;
    private String url;

    GetTask(String url, HttpClient.ResponseCallback callback) {
        this.url=url;
        this.callback=callback;
    }

    @Override
    public final void run() {
        String data=HttpClient.get(url);
        if(callback==null)return;
        callback.onResult(data);
    }
}
