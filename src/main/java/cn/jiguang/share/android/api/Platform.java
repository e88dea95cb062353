/*
 * A platform a share goes to. JShareInterface hands it the share parameters, and the platform
 * reports the outcome to the listener, passing itself and the action.
 */
package cn.jiguang.share.android.api;

public abstract class Platform {
    public static final int ACTION_SHARE = 9;
    public static final int ERROR_NO_PLATFORM = 1;
    public static final int ERROR_SHARE_FAILED = 2;

    protected abstract void share(ShareParams params, PlatActionListener listener);
}
