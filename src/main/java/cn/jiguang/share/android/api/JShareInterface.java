/*
 * Entry point of the share SDK. init registers one Platform for each platform name the app shares
 * to; share hands the parameters to the platform of the given name, which reports the result to the
 * listener. An unknown name (or a share before init) is reported to the listener as an error.
 */
package cn.jiguang.share.android.api;

import android.content.Context;
import android.util.Log;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JShareInterface {
    private static final String TAG = "JShare";
    private static final Map<String, Platform> platforms = new LinkedHashMap<String, Platform>();
    private static boolean debug;

    private JShareInterface() {
    }

    public static synchronized void init(Context context) {
        for (String name : new String[]{Wechat.Name, WechatMoments.Name, QQ.Name, QZone.Name}) {
            if (!platforms.containsKey(name)) {
                platforms.put(name, new AppPlatform());
            }
        }
        if (!platforms.containsKey(SinaWeibo.Name)) {
            platforms.put(SinaWeibo.Name, new SinaWeibo(context));
        }
    }

    public static void setDebugMode(boolean enable) {
        debug = enable;
    }

    /** The names of the platforms that can be shared to. */
    public static synchronized List<String> getPlatformList() {
        return new ArrayList<String>(platforms.keySet());
    }

    public static void share(String platformName, ShareParams params, PlatActionListener listener) {
        Platform platform;
        synchronized (JShareInterface.class) {
            platform = platforms.get(platformName);
        }
        if (debug) {
            Log.d(TAG, "share to " + platformName);
        }
        if (platform == null) {
            listener.onError(null, Platform.ACTION_SHARE, Platform.ERROR_NO_PLATFORM,
                    new IllegalArgumentException("no platform " + platformName));
            return;
        }
        platform.share(params, listener);
    }
}
