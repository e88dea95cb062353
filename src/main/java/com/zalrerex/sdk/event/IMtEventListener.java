/*
 * Callback contract for events from the middleware. It covers camera and audio stream start and
 * stop, desktop sharing, playback control, loading progress and screen mode changes. It also
 * covers initialization success or failure, configuration values, named function calls, generic
 * messages and errors. MtEventListener implements all of it as no-ops, so callers override only
 * what they need.
 */
package com.zalrerex.sdk.event;

import org.json.JSONObject;

/**
 * 处理接收到中间件消息事件
 */
public interface IMtEventListener {
    public void cameraStart();

    public void cameraStop();

    public void audioStart(String streamId);

    public void onInit(JSONObject data);

    public void onInitFail(String msg);

    public void goback();

    public void config(int verMode, int color, int audioVolume, int flip, int draw, int iRate, String brand, String bType, String mobileType, String osType, String osCode, int width);

    public void call(String funName, JSONObject options);

    public void audioStop();

    public void startShareDesktop(String streamId);

    public void stopShareDesktop();

    public void play();

    public void pause();

    public void mediaStop();

    public void seekTo(int dst);

    public void onLoadingProgress(int progress);

    public void dispatchMessage(JSONObject msg);

    public void dispatchMessage(String msg, Object data);

    public void cameraShow();

    public void cameraHide();

    public void onFullScreen();

    public void onRestorScreen();

    public void onReceivedError(int errCode, String strFrom, String strErrMsg);
}
