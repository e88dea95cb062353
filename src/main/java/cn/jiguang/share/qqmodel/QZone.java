/*
 * The QZone platform: Name is the platform name given to JShareInterface.share.
 */
package cn.jiguang.share.qqmodel;

public final class QZone {
    public static final String Name = "QZone";

    private QZone() {
    }
}
