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
    public static final String BaseUrl=HTTP_HEAD +BaseAppConfig.HTTP+HTTP_P; //地址拼接
}
