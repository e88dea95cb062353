/*
 * Abstract base for one-shot data requests: each subclass keeps the tag and url given at
 * construction and, in request, hands its result with the unchanged tag to Callback2.
 */
package com.zalrerex.sdk.request;

/**
 * 请求基类
 */
public abstract class BaseRequest {
    protected String tag;
    protected String url;

    public BaseRequest(String tag, String url) {
        this.tag = tag;
        this.url = url;
    }

    /**
     * 请求成功后的回调接口
     */
    public interface Callback2 {
        /**
         * @param tag 请求标志，直接在返回Result的时候原样传回去
         * @param result 请求的数据，具体类型由各子类决定
         */
        void onResult(String tag, Object result);
    }

    /**
     * 请求数据
     */
    public abstract void request(Callback2 callback);
}
