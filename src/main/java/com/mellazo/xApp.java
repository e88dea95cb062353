/*
 * Application subclass that sets up the app's global services in a fixed order when the process
 * starts. The order is: crash handler, swipe-back support, dialog library with activity tracking,
 * hot-fix, photo picker, customer-service SDK, push, a Dagger object graph, a playback downloader
 * and a file downloader. The object graph built in onCreate is shared state, and addModuleToGraph
 * and getObjectGraph read it, so neither may run before onCreate. ShowExit is static and gets its
 * context through getmContext from mApp.
 */
package com.mellazo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackManager;
import cn.finalteam.filedownloaderfinal.DbUpgradeListener;
import cn.finalteam.filedownloaderfinal.DownloaderManager;
import cn.finalteam.filedownloaderfinal.DownloaderManagerConfiguration;
import cn.finalteam.toolsfinal.StorageUtils;

import com.example.desin.jpushlib.JspushApp;
import com.hss01248.dialog.MyActyManager;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.squareup.leakcanary.RefWatcher;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.mellazo.com.zalrerex.cloudlive.di.ApplicationModule;
import com.mellazo.publicui.LoginActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.unusal.CrashHandler;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import dagger.ObjectGraph;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.GlideIniter;
import me.iwf.photopicker.PhotoPickUtils;

public class xApp extends mApp {
    private static xApp instance;
    private ObjectGraph objectGraph;
    private RefWatcher refWatcher;
    
    /**
     * Passed to the file downloader configuration. It does nothing on a schema version change, and
     * the configured database version is 1.
     */
    private DbUpgradeListener dbUpgradeListener = new DbUpgradeListener() {
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }
    };

    public static xApp getXInstance() {

        if (instance == null) {
            instance = new xApp();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        // mApp's own setup runs before any of the steps below.
        super.onCreate();
        instance = this;
		// The crash handler is set up before every other step, so it is already in place while
		// those steps run.
		CrashHandler crashHandler = CrashHandler.getInstance();
        // 注册crashHandler
        crashHandler.init(this);
        BGASwipeBackManager.getInstance().init(this);
        xApp.getIntances(this);
        // Initialises the dialog library here, before ShowExit can build any dialog.
        registCallback();
        updateApp();
        //热修复
        mApp.getIntances(this).hotfix(this);
        //初始化图片选择器
        PhotoPickUtils.init(this, new GlideIniter());
        //美洽客服
        meiqiaSDKinit();
        //初始化极光推送
        JspushApp.getInstance().initJspush(this);
        //添加依赖注入
        initDependencyInjection();
        //初始化视频下载器
        initPlaybackDownLoader();
        //初始化文件下载
        initDownloaderManager();
    }
    /**
     * 美洽客服
     */
    private void meiqiaSDKinit() {
        MQConfig.init(this, "YOUR_MEIQIA_APP_KEY", new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                Log.e("登录客服成功！","------");
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e("登录客服失败！",code+"------"+message);
            }
        });  
    }

    /**
     * Initialises the dialog library and registers lifecycle callbacks. Only onActivityResumed
     * does work: it records each resumed activity in MyActyManager, so that manager always holds
     * the most recently resumed activity.
     */
    public void registCallback(){
        StyledDialog.init(this);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityStopped(Activity activity) {
            }

            public void onActivityStarted(Activity activity) {

            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
            public void onActivityResumed(Activity activity) {
                MyActyManager.getInstance().setCurrentActivity(activity);
            }
            public void onActivityPaused(Activity activity) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            public void onActivityCreated(Activity activity,
                                          Bundle savedInstanceState) {
            }
        });
    }
    /**
     * Shows a non-cancelable alert saying the account is signed in on another device. Both buttons
     * broadcast the ExitApp action. The first also clears the user_info preferences, and the
     * second also opens LoginActivity.
     */
    public static void ShowExit() {
        StyledDialog.buildMdAlert("温馨提示", "您的设备在其他登录", new MyDialogListener() {
            public void onFirst() {
                // Exit path: the stored user info is cleared before the broadcast goes out.
                SharedPrefsUtil.clearName(getmContext(),"user_info");
                Intent intent = new Intent();
                intent.setAction("ExitApp");
                // 发送
                getmContext().sendBroadcast(intent);
            }
            public void onSecond() {
                Intent intent = new Intent();
                intent.setAction("ExitApp");
                // 发送
                getmContext().sendBroadcast(intent);
                // Re-login path: the stored user info is kept, and after broadcasting the app
                // navigates to the login screen.
                ToActivityUtil.toNextActivity(getmContext(), LoginActivity.class);
            }
        }).setCancelable(false,false).setBtnText("退出","重新登录").show();
    }

    /** 视频下载*/
    public void initPlaybackDownLoader(){
        PlaybackDownloader.getInstance().init(this);//初始化,传入Context
        // Three downloads run at the same time. Change this value to allow more or fewer parallel
        // downloads.
        PlaybackDownloader.getInstance().setDownLoadThreadSize(3);//设置同时进行下载的线程数
    }

    /** 依赖注入*/
    private void initDependencyInjection() {
        // The graph is created from ApplicationModule and then injects this instance. Later
        // callers extend it through addModuleToGraph.
        objectGraph = ObjectGraph.create(new ApplicationModule(this));
        objectGraph.inject(this);
    }
    /**
     * Returns a new child graph made from the given modules plus the stored graph. objectGraph
     * itself is never replaced, so callers must keep the returned graph. A null list throws
     * IllegalArgumentException, while an empty list is passed through unchanged.
     */
    public ObjectGraph addModuleToGraph(List<Object> modules) {
        if (modules == null) {
            throw new IllegalArgumentException("不能添加空组件");
        }
        return objectGraph.plus(modules.toArray());
    }

    public ObjectGraph getObjectGraph (){
        return objectGraph;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the playback downloader before the process ends.
        PlaybackDownloader.getInstance().destroy();
        System.exit(0);
    }

    /**
     * Configures the shared file downloader. It adds uid and title VARCHAR columns to the
     * downloader's database and stores files under a FileDownloader cache directory. It allows up
     * to 100 concurrent downloads with 5 automatic retries each.
     */
    private void initDownloaderManager(){
        Map<String,String> dbExFeildMap=new HashMap<>();
        dbExFeildMap.put("uid", "VARCHAR");
        dbExFeildMap.put("title", "VARCHAR");
        File storeFile= StorageUtils.getCacheDirectory(this,false,"FileDownloader");
        Log.e("storeFile",storeFile.getAbsolutePath());
        // Creates the directory and any missing parents before the path is handed to the
        // downloader.
        if (!storeFile.exists()){
            storeFile.mkdirs();
        }
        DownloaderManagerConfiguration.Builder dmBulder=new DownloaderManagerConfiguration.Builder(this)
                .setMaxDownloadingCount(100)
                .setDbExtField(dbExFeildMap).setDbVersion(1)
                .setAutoRetryTimes(5)
                .setDbUpgradeListener(dbUpgradeListener)
                .setDownloadStorePath(storeFile.getAbsolutePath());
        DownloaderManager.getInstance().init(dmBulder.build());
    }

}
