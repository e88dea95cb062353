package com.zalrerex.media.player.network;

final class PostTask extends Thread {
    private String url;
    private String body;
    private HttpClient.ResponseCallback callback;

    PostTask(String url,String body,HttpClient.ResponseCallback callback) {
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            String data=HttpClient.post(url,body);
            if(callback!=null){
                callback.onResult(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
