/*
 * Passes an error of the classroom (code and "cause:description") to the app's event listener.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.presenter.UrlRouter;

public final class ErrorEvent {
    private ErrorEvent() {
    }

    public static void sendError(int code, String msg) {
        if (UrlRouter.eventListener != null) {
            UrlRouter.eventListener.onReceivedError(code, "MtWebView", msg);
        }
    }
}
