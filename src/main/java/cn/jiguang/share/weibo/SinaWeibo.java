/*
 * The Sina Weibo platform: Name is the platform name given to JShareInterface.share.
 */
package cn.jiguang.share.weibo;

public final class SinaWeibo {
    public static final String Name = "SinaWeibo";

    private SinaWeibo() {
    }
}
