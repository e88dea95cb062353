/*
 * Stand-in for the outside apps a share goes to (WeChat, WeChat Moments, QQ, QZone; Sina Weibo has
 * its own platform, SinaWeibo), none of which can be had on this host: it takes the share as handed over and reports it done to
 * the listener on the main thread.
 */
package cn.jiguang.share.android.api;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

final class AppPlatform extends Platform {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void share(ShareParams params, final PlatActionListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(AppPlatform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }
}
