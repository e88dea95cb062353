/*
 * Builds the network objects requests go through: getClient lazily creates one shared OkHttpClient
 * with logging, a disk cache and timeouts. The getRetrofit overloads wrap a given client in a
 * Retrofit with Gson conversion and RxJava Observable return types. Because getRetrofit takes the
 * client as an argument, a client from getClient has to be obtained first with a Context.
 */
package com.example.desin.httplib.api;

import android.content.Context;

import com.example.desin.httplib.appconfig.BaseAppConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 基本的网络配置入口，整个项目的网络请求入口
 */
public class BaseApiEngine {
    /**
     * Volatile, so the double-checked locking below publishes a fully built instance to other
     * threads.
     */
    private volatile static Retrofit retrofit;
    private volatile static OkHttpClient client;

    //获取默认地址的Retrofit实例
    public static Retrofit getRetrofit(OkHttpClient mclient) {
        // Only the first call builds the instance; later calls return it unchanged and ignore
        // their mclient argument.
        if (retrofit == null) {
            synchronized (BaseApiEngine.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl(BaseAppConfig.BaseUrl)
                            .client(mclient)
                            //增加Gson解析支持
                            .addConverterFactory(GsonConverterFactory.create())
                            //增加返回值为Observable<T>的支持
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }
    //按指定地址重新创建Retrofit实例
    public static Retrofit getRetrofit(OkHttpClient mclient,String baseUrl) {
        Retrofit custom;
        synchronized (BaseApiEngine.class) {
            // Builds a new Retrofit on every call and stores nothing, so the shared default
            // instance stays on BaseAppConfig.BaseUrl.
            custom = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(mclient)
                    //增加Gson解析支持
                    .addConverterFactory(GsonConverterFactory.create())
                    //增加返回值为Observable<T>的支持
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return custom;
    }

    //OKHTTP配置
    public static OkHttpClient getClient(Context context) {
        // The Context is used only on the first call, to locate the cache directory; later calls
        // return the existing client.
        if (client == null) {
            synchronized (BaseApiEngine.class) {
                if (client == null) {
                    //手动创建一个OkHttpClient并设置超时时间和缓存等设置
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    // 100 * 1024 * 1024 = 104,857,600 bytes, the most the disk cache in
                    // OkHttpCache under the app cache directory may hold.
                    int cacheSize = 100 * 1024 * 1024;
                    File httpCacheDirectory = new File(context.getCacheDir(), "OkHttpCache");
                    Cache cache = new Cache(httpCacheDirectory, cacheSize);

                    // Connecting may take up to 120 seconds, while reads and writes time out after
                    // 12; the interceptor logs full request and response bodies.
                    client = new OkHttpClient.Builder()
                            .connectTimeout(120, TimeUnit.SECONDS)
                            .readTimeout(12, TimeUnit.SECONDS)
                            .writeTimeout(12, TimeUnit.SECONDS)
                            .addInterceptor(interceptor)
                            .cache(cache)
                            .build();
                }
            }
        }
        return client;
    }

}
