package com.zalrerex.media.player.config;

/**
 * 播放器SDK的签名配置：合作方应用ID、签名密钥、设备ID、观看者类型（1游客，2会员）
 */
public class SdkConfig {
    public static boolean visitorTypeFlag = true;
    public static String appId = "";
    public static String deviceId = "";
    public static String signKey = "";
}
