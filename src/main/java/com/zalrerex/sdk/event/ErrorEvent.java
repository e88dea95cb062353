package com.zalrerex.sdk.event;

import com.zalrerex.sdk.presenter.UrlRouter;

/**
 * 把课堂错误（代码和“cause:description”）交给应用的事件监听
 */
public final class ErrorEvent {
    private ErrorEvent() {
    }

    public static void sendError(int code, String msg) {
        if (UrlRouter.eventListener != null) {
            UrlRouter.eventListener.onReceivedError(code, "MtWebView", msg);
        }
    }
}
