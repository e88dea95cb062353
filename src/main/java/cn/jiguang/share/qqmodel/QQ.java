/*
 * The QQ platform: Name is the platform name given to JShareInterface.share.
 */
package cn.jiguang.share.qqmodel;

public final class QQ {
    public static final String Name = "QQ";

    private QQ() {
    }
}
