/*
 * Single-method contract for objects that compute a playback address when asked.
 */
package com.zalrerex.sdk.request;

/**
 * 播放地址构造器
 */
public interface UrlProvider {
    String getUrl();
}
