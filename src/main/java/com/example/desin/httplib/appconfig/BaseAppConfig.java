/*
 * Host constants joined into BaseUrl, whose scheme and host the app.server system property can
 * replace.
 */
package com.example.desin.httplib.appconfig;

/**
 * 包括HTTP的头
 * 域名
 */
public abstract class BaseAppConfig {
    //外部域名
     public static final String HTTP="www.app-host.example"; //线上域名
    public static final String HTTP_HEAD="http://";       //HTTP头
    private static final String HTTP_P=":80";            //HTTP端口
    public static final String HTTP_XMNAME="/AppApi/";        //项目名称
    public static final String BaseUrl=host(HTTP_HEAD +BaseAppConfig.HTTP+HTTP_P); //地址拼接

    //系统属性 app.server（如 http://127.0.0.1:8080）设置时，地址的协议和主机换成它
    public static String host(String url) {
        String server = System.getProperty("app.server");
        return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }
}
