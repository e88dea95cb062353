/*
 * The WeChat platform: Name is the platform name given to JShareInterface.share.
 */
package cn.jiguang.share.wechat;

public final class Wechat {
    public static final String Name = "Wechat";

    private Wechat() {
    }
}
