/*
 * Builds a Retrofit instance through BaseApiEngine's getClient and getRetrofit and hands out
 * XmApiService proxies from it. getInstance() caches an engine on the default base URL, while
 * getInstance(String) caches one for a given URL and rebuilds it whenever the URL differs from the
 * last one requested.
 */
package com.mellazo.api;

import com.example.desin.httplib.api.BaseApiEngine;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.mApp;

import retrofit2.Retrofit;

public class XmApiEngine extends BaseApiEngine {

    private Retrofit retrofit;




    /**
     * 静态成员变量
     */
    private static XmApiEngine instance;

    private static XmApiEngine urlInstance;

    private static String instanceBaseUrl;






    private XmApiEngine() {
        retrofit = getRetrofit(getClient(mApp.getmContext()));
    }

    public XmApiEngine(String BaseUrl) {
        retrofit = getRetrofit(getClient(xApp.getmContext()),BaseUrl);
    }

    public static XmApiEngine getInstance() {
        if (instance == null) {
            synchronized (XmApiEngine.class) {
                if (instance == null) {
                    instance = new XmApiEngine();
                }
            }
        }
        return instance;
    }


    public static XmApiEngine getInstance(String BaseUrl) {
        // Switching URLs replaces urlInstance, so engines handed out earlier keep their old URL; a
        // null BaseUrl throws at equals.
        if (urlInstance == null || !BaseUrl.equals(instanceBaseUrl)) {
            synchronized (XmApiEngine.class) {
                if (urlInstance == null || !BaseUrl.equals(instanceBaseUrl)) {
                    urlInstance = new XmApiEngine(BaseUrl);
                    instanceBaseUrl = BaseUrl;
                }
            }
        }
        return urlInstance;
    }





    /**
     * 获取APIService
     */
    public XmApiService getApiService() {
        return retrofit.create(XmApiService.class);
    }

}
