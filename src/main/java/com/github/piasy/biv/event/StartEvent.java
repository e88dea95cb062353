/*
 * Carries the URL of a big image whose loading has started.
 */
package com.github.piasy.biv.event;

/**
 * 大图开始加载事件
 */

public class StartEvent {
    public String url;

    public StartEvent(String url) {
        this.url = url;
    }
}
