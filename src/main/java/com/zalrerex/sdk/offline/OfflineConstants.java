/*
 * Shared values of the offline playback: the part of a URL that marks an API call, the host the
 * local OfflineHttpServer listens on (port 8088, see ProxyHelper), and the ids of the playback
 * packages in use: CURRENT_ID for the page being shown, KEY for the video list being loaded.
 */
package com.zalrerex.sdk.offline;

public final class OfflineConstants {
    public static final String API_URL_FLAG = "/api/";
    public static final String LOCAL_HOST = "127.0.0.1";
    public static String CURRENT_ID;
    public static String KEY;

    private OfflineConstants() {
    }
}
