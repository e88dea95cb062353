/*
 * A lazily created singleton whose initJspush starts JPush and JShare with the caller's Context,
 * both in debug mode.
 */
package com.example.desin.jpushlib;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送类
 */
public class JspushApp extends Application {
    private static  JspushApp jspushApp;
    public static JspushApp getInstance(){
        // Created with new on the first call, so it is not an instance the Android system
        // constructs.
        if(jspushApp==null){
            jspushApp=new JspushApp();
        }
        return jspushApp;
    }

    /**
     * 初始化极光
     * @param mContext
     */
    public void initJspush(Context mContext){
        Log.e("极光application,", "初始化了");
        JPushInterface.init(mContext);
        //删除此句,则关闭调试模式
        JPushInterface.setDebugMode(true);
        /**
         * 极光分享初始化
         */
        JShareInterface.init(mContext);
        JShareInterface.setDebugMode(true);

    }


}
