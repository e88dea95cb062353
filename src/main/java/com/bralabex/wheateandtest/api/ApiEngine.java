/*
 * Question-bank API engine: one Retrofit instance (client and base URL from BaseApiEngine) and the
 * ApiService built on it.
 */
package com.bralabex.wheateandtest.api;

import com.example.desin.httplib.api.BaseApiEngine;
import com.bralabex.wheateandtest.mApp;

import retrofit2.Retrofit;

public class ApiEngine extends BaseApiEngine {

    private static ApiEngine instance;

    private Retrofit retrofit;

    private ApiEngine() {
        retrofit = getRetrofit(getClient(mApp.getmContext()));
    }

    public static ApiEngine getInstance() {
        if (instance == null) {
            synchronized (ApiEngine.class) {
                if (instance == null) {
                    instance = new ApiEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 获取APIService
     */
    public ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }
}
