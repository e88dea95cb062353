package com.zalrerex.sdk.config;

/**
 * 当前课程状态：isInClass 上课中，isLive 直播中
 */
public class ClassStatus {
    public static boolean isInClass = false;
    public static boolean isLive = false;
}
