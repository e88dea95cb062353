package com.zalrerex.sdk;

import com.zalrerex.sdk.config.ClassStatus;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.IMtEventListener;
import com.zalrerex.sdk.event.MtEventListener;
import com.zalrerex.sdk.module.RoomInfo;

import org.json.JSONObject;

/**
 * 接收白板页面事件（经UrlRouter）交给SDK，并转给应用的事件监听
 */
final class MtEventAdapter extends MtEventListener {
    private final BasicSdk sdk;

    MtEventAdapter(BasicSdk sdk) {
        this.sdk = sdk;
    }

    private IMtEventListener app() {
        return sdk.eventListener != null ? sdk.eventListener : new MtEventListener();
    }

    @Override
    public void onInit(JSONObject data) {
        if (sdk.dataManager != null) {
            sdk.dataManager.setRoomInfo(data);
        }
        ClassStatus.isInClass = data.optInt("state") == RoomInfo.STATE_LIVE;
        MtConfig.getInstance().isPlayLive = ClassStatus.isInClass && MtConfig.getInstance().playType == 1;
        sdk.hideLoadingView();
        sdk.callLaunch();
        app().onInit(data);
    }

    @Override
    public void onInitFail(String msg) {
        sdk.hideLoadingView();
        sdk.callInitFail(msg);
        app().onInitFail(msg);
    }

    @Override
    public void audioStart(String streamId) {
        sdk.onAudioStart(streamId);
    }

    @Override
    public void audioStop() {
        sdk.stopVideoPresenter();
        sdk.isAudioStarted = false;
        sdk.updateCameraState();
        app().audioStop();
    }

    @Override
    public void cameraStart() {
        sdk.callCameraStart();
    }

    @Override
    public void cameraStop() {
        BasicSdk.isCameraStart = false;
        sdk.updateCameraState();
        sdk.callVideoStop();
        app().cameraStop();
    }

    @Override
    public void cameraShow() {
        sdk.showVideoForCamera();
        app().cameraShow();
    }

    @Override
    public void cameraHide() {
        sdk.hideVideoForCamera();
        app().cameraHide();
    }

    @Override
    public void play() {
        sdk.playVideo();
        app().play();
    }

    @Override
    public void pause() {
        sdk.pauseVideo();
        app().pause();
    }

    @Override
    public void mediaStop() {
        sdk.stopVideoPresenter();
        sdk.isAudioStarted = false;
        BasicSdk.isCameraStart = false;
        sdk.callVideoStop();
        app().mediaStop();
    }

    @Override
    public void startShareDesktop(String streamId) {
        BasicSdk.isShareDesktop = true;
        sdk.videoPresenter.startShareDesktop();
        app().startShareDesktop(streamId);
    }

    @Override
    public void stopShareDesktop() {
        sdk.stopDesktopShare();
        app().stopShareDesktop();
    }

    @Override
    public void onLoadingProgress(int progress) {
        if (progress >= 100) {
            sdk.hideLoadingView();
        }
        app().onLoadingProgress(progress);
    }

    @Override
    public void dispatchMessage(JSONObject msg) {
        sdk.dispatchMessage(msg);
        app().dispatchMessage(msg);
    }

    @Override
    public void dispatchMessage(String event, Object data) {
        sdk.onEvent(event, data);
        app().dispatchMessage(event, data);
    }

    @Override
    public void seekTo(int dst) {
        app().seekTo(dst);
    }

    @Override
    public void goback() {
        app().goback();
    }

    @Override
    public void onReceivedError(int errCode, String strFrom, String strErrMsg) {
        app().onReceivedError(errCode, strFrom, strErrMsg);
    }
}
