/*
 * Carries the URL of a big image whose loading failed.
 */
package com.github.piasy.biv.event;

/**
 * 大图加载失败事件
 */

public class ErrorEvent {
    public String url;

    public ErrorEvent(String url) {
        this.url = url;
    }
}
