package com.zalrerex.media.player.stats;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.zalrerex.media.player.config.SdkConfig;
import com.zalrerex.media.player.network.HttpClient;

public final class Stats {
    //访问统计
    private static String statsUrl=com.example.desin.httplib.appconfig.BaseAppConfig.host("http://log.example/stats/media.html");
    private  int playerStatus;//属于SDK内部状态类，播放状态
    private String currentUrl= "";//属于SDK内部状态类，当前播放地址
    private int type=0;
    private String vdoId="0";
    private  boolean enabled=false;//属于SDK内部状态类，判断是否允许发送统计

    public static void reportVisitor(String url) {
        int vtype=SdkConfig.visitorTypeFlag? 1:2;
        String timestamp=String.valueOf(System.currentTimeMillis());
        StringBuffer sigBuffer = new StringBuffer();
        try {
            JSONObject params = new JSONObject();
            params.put("url",url);
            params.put("vtype",vtype);
            params.put("deviceId", SdkConfig.deviceId);
            String encode = URLEncoder.encode(params.toString());
            sigBuffer.append("appid").append(SdkConfig.appId)
                .append("cmd").append("stats.visitor")
                .append("params").append(encode)
                .append("timestamp").append(timestamp)
                .append(SdkConfig.signKey);

            String sign=Signer.sign(sigBuffer.toString());
            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("appid", SdkConfig.appId);
            queryParams.put("cmd", "stats.visitor");
            queryParams.put("params", encode);
            queryParams.put("sign",sign);
            queryParams.put("timestamp",timestamp);
            HttpClient.postAsync(com.example.desin.httplib.appconfig.BaseAppConfig.host("http://mediacloud.example/api/sdk/portal.php"),queryParams,new ProxyHelper());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private ScheduledExecutorService scheduler;

    /**
     * 信息上报
     */
    final void report(){
        if(!enabled)return;
        StringBuilder queryStringBuilder = new StringBuilder(statsUrl);
        try {
            String signUrl=TextUtils.isEmpty(currentUrl)?currentUrl:URLEncoder.encode(currentUrl, "utf-8");
            queryStringBuilder.append("?")// querystring
                .append("url=").append(signUrl).append("&")// 当前播放路径
                .append("appId=").append(SdkConfig.appId).append("&")
                .append("playerStatus=").append(playerStatus).append("&")
                .append("uuid=").append(SdkConfig.deviceId).append("&")
                .append("type=").append(type).append("&")
                .append("vdoid=").append(vdoId);

            HttpClient.getAsync(queryStringBuilder.toString(), null);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动定时器
     */
    public final void start(){
        if(!enabled)return;
        if(scheduler!=null)scheduler.shutdownNow();
        scheduler = Executors.newScheduledThreadPool(1);
        scheduler.scheduleWithFixedDelay(new StatsTask(this), 1000, 60*1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 发送播放停止消息
     */
    public final void reportStopped(int status) {
        playerStatus=0;//停止播放
        report();
    }

    /**
     * 开启统计
     */
    public final void startTracking(final String url,int playState){
        currentUrl = url;
        playerStatus=1;
        enabled=true;
    }

    /**
     * 开启统计（详细）
     */
    public final void startTrackingDetailed(final String url,int playState,final int sdkType,final String vdoid){
        currentUrl = url;
        playerStatus=1;
        type=sdkType;
        vdoId=vdoid;
        enabled=true;
    }

    /**
     * 停止计时器
     */
    public final void stopScheduler() {
        if(scheduler!=null){
            scheduler.shutdownNow();
            scheduler=null;
        }
    }

    /**
     * 更新状态
     */
    public final void setPlayerStatus(final int status) {
        playerStatus=status;
    }

    /**
     * 禁用
     */
    public final void disable() {
        stopScheduler();
        enabled=false;
    }

    /**
     * 是否启用
     */
    public final boolean isEnabled(){
        return enabled;
    }
}
