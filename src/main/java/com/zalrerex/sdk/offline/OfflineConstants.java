package com.zalrerex.sdk.offline;

/**
 * 离线回放常量：API地址标记、本地OfflineHttpServer主机（端口8088）、当前包和加载中列表的ID
 */
public final class OfflineConstants {
    public static final String API_URL_FLAG = "/api/";
    public static final String LOCAL_HOST = "127.0.0.1";
    public static String CURRENT_ID;
    public static String KEY;

    private OfflineConstants() {
    }
}
