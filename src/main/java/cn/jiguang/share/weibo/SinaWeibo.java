/*
 * The Sina Weibo platform: Name is the platform name given to JShareInterface.share. A share opens
 * the Weibo share screen (WeiboShareActivity, in PluginHostActivity) with the params; a
 * WeiboAuthHelper takes the screen's answer, signs in if needed and reports to the listener.
 */
package cn.jiguang.share.weibo;

import android.content.Context;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.PlatformDb;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.ui.PluginHostActivity;
import cn.jiguang.share.weibo.auth.WeiboShareActivity;

public final class SinaWeibo extends AbsPlatform {
    public static final String Name = "SinaWeibo";
    private final Context context;

    public SinaWeibo(Context context) {
        super(new PlatformDb(context, Name));
        this.context = context.getApplicationContext();
    }

    @Override
    protected void share(ShareParams params, PlatActionListener listener) {
        WeiboAuthHelper helper = new WeiboAuthHelper(context, this, params, listener);
        WeiboShareActivity screen = new WeiboShareActivity();
        screen.setTitle("分享到微博");
        screen.setShareParams(params);
        screen.setAuthorizeHelper(helper);
        screen.setListener(helper);
        PluginHostActivity.start(context, screen);
    }
}
