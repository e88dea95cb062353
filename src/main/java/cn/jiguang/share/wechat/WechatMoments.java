/*
 * The WeChat Moments platform: Name is the platform name given to JShareInterface.share.
 */
package cn.jiguang.share.wechat;

public final class WechatMoments {
    public static final String Name = "WechatMoments";

    private WechatMoments() {
    }
}
