/*
 * The classroom SDK's settings, one instance per process: the UI mode (1 the board page's own UI,
 * 2 the app's native UI), the play type (1 live, 2 playback), whether a live class is playing, the
 * screen lock the board asked for, and the size of the video's buffering indicator. It builds the
 * URLs of the live-class service: the main board page for a room's access token, and the service's
 * other paths. The service host follows the app.server setting (BaseAppConfig.host).
 */
package com.zalrerex.sdk.config;

import com.example.desin.httplib.appconfig.BaseAppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MtConfig {
    private static final String SERVICE_HOST = "http://open.liveclass.example";
    private static final MtConfig INSTANCE = new MtConfig();
    public static boolean isPlayOffline = false;

    public int mode = 1;
    public int playType = HtConfig.TYPE_LIVE;
    public boolean isCameraFix = false;
    public boolean isPlayLive = false;
    private int bufferingIndicatorDiameter = 48;

    private MtConfig() {
    }

    public static MtConfig getInstance() {
        return INSTANCE;
    }

    public String getVersion() {
        return "1.0";
    }

    public String getDefaultMainBoardUrl(String token) {
        return getServiceUrl("/live/board?ui=default&type=" + playType + "&access_token=" + encode(token));
    }

    public String getCustomMainBoardUrl(String token) {
        return getServiceUrl("/live/board?ui=custom&type=" + playType + "&access_token=" + encode(token));
    }

    /** The URL of path (with its query) on the live-class service. */
    public String getServiceUrl(String path) {
        return BaseAppConfig.host(SERVICE_HOST) + path;
    }

    public static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setBufferingIndicatorDiameter(int diameter) {
        bufferingIndicatorDiameter = diameter;
    }

    public int getBufferingIndicatorDiameter() {
        return bufferingIndicatorDiameter;
    }
}
