/*
 * Drives one share to Sina Weibo. It is the share screen's AuthorizeHelper and its ShareCallback (the
 * share button hands it the edited text). With a stored access token it posts at once; without one,
 * or when Weibo no longer takes it, it opens the web sign-in screen first, trades the code that comes
 * back for a token and then posts. The outcome goes to the share's listener. Weibo itself is
 * reached through WeiboOpenApi.
 */
package cn.jiguang.share.weibo;

import android.content.Context;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.auth.AuthorizeHelper;
import cn.jiguang.share.android.helper.HashHelper;
import cn.jiguang.share.android.ui.JGWebViewClient;
import cn.jiguang.share.android.ui.PluginHostActivity;
import cn.jiguang.share.weibo.auth.ShareCallback;
import cn.jiguang.share.weibo.auth.WeiboWebAuthActivity;

public class WeiboAuthHelper extends AuthorizeHelper implements ShareCallback {
    private static final String REDIRECT_URL = "jshare://weibo/authorized";
    private final Context context;
    private final ShareParams params;
    private String text;
    private boolean withImage;

    public WeiboAuthHelper(Context context, AbsPlatform platform, ShareParams params, PlatActionListener listener) {
        super(platform, listener);
        this.context = context;
        this.params = params;
    }

    @Override
    public String getAuthorizeUrl() {
        return WeiboOpenApi.authorizeUrl(REDIRECT_URL);
    }

    @Override
    public String getRedirectUrl() {
        return REDIRECT_URL;
    }

    /** Hands the signed-in user's profile (JSON) to the callback; nothing while no one is signed in. */
    public void requestUserInfo(AuthResultCallback callback) {
        String token = getPlatform().getDb().getToken();
        String profile = token == null ? null : WeiboOpenApi.userInfo(token);
        if (profile != null) {
            callback.onAuthResult(profile);
        }
    }

    @Override
    public void onShare(String text, boolean withImage) {
        this.text = text;
        this.withImage = withImage;
        String token = getPlatform().getDb().getToken();
        if (token != null && post(token)) {
            return;
        }
        getPlatform().getDb().putToken(null);
        WeiboWebAuthActivity page = new WeiboWebAuthActivity();
        page.setTitle("微博登录");
        page.setAuthorizeHelper(this);
        page.setWebViewClient(new JGWebViewClient(this));
        PluginHostActivity.start(context, page);
    }

    @Override
    public void onAuthComplete(String code) {
        String token = WeiboOpenApi.accessToken(code);
        if (token != null) {
            getPlatform().getDb().putToken(token);
            if (post(token)) {
                return;
            }
        }
        listener.onError(getPlatform(), Platform.ACTION_SHARE, Platform.ERROR_SHARE_FAILED,
                new IllegalStateException("Weibo refused the sign-in"));
    }

    /** Posts the text (and the image if kept); true when Weibo took it and the listener was told. */
    private boolean post(String token) {
        String status = WeiboOpenApi.update(token, text, withImage ? params.getImagePath() : null);
        if (status == null) {
            return false;
        }
        listener.onComplete(getPlatform(), Platform.ACTION_SHARE, new HashHelper().fromJson(status));
        return true;
    }
}
