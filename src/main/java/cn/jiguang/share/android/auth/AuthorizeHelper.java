/*
 * Drives one share on a platform that needs the user to sign in: it names the sign-in page and the
 * address that page sends the user back to, takes the authorization code from there, and reports a
 * cancel (of the sign-in or of the share) to the share's listener.
 */
package cn.jiguang.share.android.auth;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;

public abstract class AuthorizeHelper {
    private final AbsPlatform platform;
    protected final PlatActionListener listener;

    protected AuthorizeHelper(AbsPlatform platform, PlatActionListener listener) {
        this.platform = platform;
        this.listener = listener;
    }

    public AbsPlatform getPlatform() {
        return platform;
    }

    /** The sign-in page to show. */
    public abstract String getAuthorizeUrl();

    /** Where the sign-in page sends the user back to, with a code or a refusal. */
    public abstract String getRedirectUrl();

    /** The user signed in; code is the authorization code the page sent back. */
    public abstract void onAuthComplete(String code);

    /** The user turned back (from the sign-in page or the share screen): the share is cancelled. */
    public void onAuthCancle() {
        listener.onCancel(platform, Platform.ACTION_SHARE);
    }
}
