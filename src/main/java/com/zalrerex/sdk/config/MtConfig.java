package com.zalrerex.sdk.config;

import com.example.desin.httplib.appconfig.BaseAppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 课堂SDK配置（单例）：UI模式（1白板页面UI，2原生UI）、播放类型（1直播，2回放）、锁屏、缓冲指示大小；生成直播服务地址（主机随app.server设置）
 */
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
