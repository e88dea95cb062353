/*
 * Live variant of the room SDK: it fixes the play type to 1, builds the main-board URL from the
 * token and mode, and forwards votes, emits, flowers and named events to the web presenter.
 * Camera, audio and video-stop callbacks update shared flags, refresh the video display through
 * the base class and notify a LiveInListener once per start or stop. Lifecycle overrides skip all
 * work while the token is empty and start or stop quality statistics around resume and pause.
 * Dispatch listener setters pass through to the data manager only in mode 2.
 */
package com.zalrerex.sdk;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.HtLotteryListener;
import com.zalrerex.sdk.event.HtMessageListener;
import com.zalrerex.sdk.event.HtVoteListener;
import com.zalrerex.sdk.event.LiveInListener;
import com.zalrerex.sdk.event.OnGetNetworkChoicesListener;
import com.zalrerex.sdk.event.OnSwitchLiveNetListener;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.event.dispatchEvent.BasicDispatchListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchChatMessageListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchFlowerListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchMessageListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchNoticeListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchQuestionListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchRollAnnounceListener;
import com.zalrerex.sdk.event.dispatchEvent.HtDispatchRoomMemberNumListener;
import com.zalrerex.sdk.http.QualityStatistical;
import com.zalrerex.sdk.http.LiveHttpClient;
import com.zalrerex.sdk.module.NetItem;
import com.zalrerex.sdk.module.NetWorkEntity;
import com.zalrerex.sdk.module.RoomInfo;
import com.zalrerex.sdk.module.system.CDNItem;
import com.zalrerex.utils.checkNetUtil.CheckNetSpeed;

import org.json.JSONObject;

public class LiveInSdk extends BasicSdk implements SdkApi {
    private boolean isReady = false;
    private boolean isVideoStarted = false;
    private LiveInListener liveListener;
    NetWorkEntity netWorkEntity;
    OnGetNetworkChoicesListener networkChoicesListener;

    /**
     * 构造方法
     **/
    public LiveInSdk(ViewGroup pptContainer, ViewGroup videoViewContainer, int mode, String token) {
        // All setup runs in the constructor, so the presenters and data manager exist as soon as
        // the object is built.
        init(pptContainer, videoViewContainer, mode, token);
    }

//---------------------------------内部实现-------------------------------------------

    @Override
    final void initPlayType() {
        // Play type 1 makes init build the live VideoViewPresenterImpl instead of the playback
        // presenter.
        MtConfig.getInstance().playType = 1;
    }

    @Override
    final void onNetStateChanged(int netState) {
    }

    @Override
    final void onNetFailure() {
        // Media stop goes through the SDK's own event adapter first; in mode 1 the web view is
        // also cleared before the caller is told the connection failed.
        mMtEventListener.mediaStop();

        if (MtConfig.getInstance().mode == 1) {
            clearWebView();
        }

        if (liveListener != null) {
            liveListener.onConnectNetFail();
        }
    }

    @Override
    protected final void onEvent(String type, Object paramObject) {
        // Only the mode-change event is handled; a payload that is not a JSONObject raises
        // ClassCastException. optInt yields 0 for a missing key.
        if (type.equals("live:mode:change")) {
            JSONObject json = (JSONObject) paramObject;
            if (json != null) {

                int beforeMode = json.optInt("beforeMode");
                int currentMode = json.optInt("currentMode");
                videoPresenter.videoModeChange(beforeMode, currentMode);
            }
        }
    }


    @Override
    protected final void onAudioStart(String pullUrl) {
        // The loading overlay is hidden first, so it never covers a stream that has started;
        // statistics start only if they are not running already.
        hideLoadingView();
        /*
         * 音频开始
         */
        startVideo(pullUrl);

        if (eventListener != null) {
            eventListener.audioStart(pullUrl);
        }

        if (!QualityStatistical.getInstance().getIsRunning()) {
            QualityStatistical.getInstance().startSendStatistical();
        }
    }

    @Override
    public void callCameraStart() {
        // In mode 2 while paused, the camera flag follows the pre-pause shouldShowVideo so a
        // resumed screen keeps its state; otherwise it is set true. Any mode other than 1 or 2
        // leaves the flag unchanged.
        if (MtConfig.getInstance().mode == 2) {
            if (isPaused) {
                isCameraStart = (shouldShowVideo ? true : false);
            } else {
                isCameraStart = true;
            }
        } else if (MtConfig.getInstance().mode == 1) {
            isCameraStart = true;
        }

        updateVideoState();
        /*
         * MtCameraStart 摄像头开启--
         */
        if (!isVideoStarted && liveListener != null) {
            liveListener.onVideoStart();
        }
        if (eventListener != null) {
            eventListener.cameraStart();
        }
        isVideoStarted = true;
    }

    @Override
    public void callInitFail(String msg) {
        if (liveListener != null) {
            liveListener.onInitFail(msg);
        }
    }

    @Override
    public void callLaunch() {
        if (liveListener != null) {
            liveListener.onLaunch();
        }
    }

    @Override
    public void callVideoStop() {
        // A stop is reported only after a reported start; the flag is cleared either way.
        if (isVideoStarted && liveListener != null) {
            liveListener.onVideoStop();
        }
        isVideoStarted = false;
    }

    @Override
    public void reload() {
        // Media stop runs before reloading, so playback from the old board is ended before the new
        // one loads.
        mMtEventListener.mediaStop();
        loadMainBoard();
    }

    @Override
    public void sendVote(String voteId, String voteOption, Callback callback) {
        webPresenter.sendVote(voteId, voteOption, callback);
    }

    @Override
    public void getVote(String voteId, Callback callback) {
        webPresenter.getVote(voteId, callback);
    }

    @Override
    public void off(String eventName) {
        // Subscribing and unsubscribing to named events works only in mode 2; other modes ignore
        // it.
        if (MtConfig.getInstance().mode == 2) {
            webPresenter.off(eventName);
        }
    }

    @Override
    public void on(String eventName, HtMessageListener listener) {
        if (MtConfig.getInstance().mode == 2) {
            webPresenter.on(eventName, listener);
        }
    }

    public void examineVote(String voteId) {
        // Calls dataManager directly, so after release (when dataManager is null) this throws a
        // NullPointerException.
        dataManager.examineVote(voteId);
    }

    @Override
    public void sendFlower() {
        // Flowers are sent only while isPlayLive is set; release clears that flag.
        if (MtConfig.getInstance().isPlayLive) {
            webPresenter.sendFlower();
        }
    }

    @Override
    public void emit(String event, String msg, Callback callback) {
        webPresenter.emit(event, msg, callback);
    }

    @Override
    public void emit(String event, String type, String msg, Callback callback) {
        webPresenter.emit(event, type, msg, callback);
    }

    @Override
    public void emit(JSONObject msg, Callback callback) {
        webPresenter.emit(msg, callback);
    }

    @Override
    public void getLiveNetworkChoiceItems(OnGetNetworkChoicesListener listener) {
        networkChoicesListener = listener;
        // The listener is stored before the request; the query uses the current token and the
        // presenter's current pull URL.
        LiveHttpClient.getLiveNetworkChoices(token, videoPresenter.getPullUrl(), new NetworkChoicesCallback(this));
    }

    @Override
    public void switchLiveNetItem(int index, NetItem item, OnSwitchLiveNetListener listener) {
        // Switching happens only while audio, camera or desktop sharing is active. netWorkEntity
        // must be set and index must be within its CDN item list; the same index is also passed to
        // the callback.
        if (isAudioStarted || isCameraStart || isShareDesktop) {
            LiveHttpClient.switchLiveNet(token, item.getKey(), ((CDNItem) netWorkEntity.getCdnItems().get(index)).getSourceName(), new SwitchNetCallback(this, listener, index));
        }
    }

    @Override
    public void release() {
        // Base teardown runs first, then network speed checking is released and the ready flag is
        // reset.
        super.release();
        CheckNetSpeed.getInstance().release();
        if (liveListener != null) {
            liveListener = null;
        }

        isReady = false;
    }

    @Override
    public void onResume() {
        // With an empty token no receiver is registered, no board loads and no statistics start.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        super.onResume();
        loadMainBoard();
        if (!QualityStatistical.getInstance().getIsRunning()) {
            QualityStatistical.getInstance().startSendStatistical();
        }
    }

    @Override
    public void onPause() {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        super.onPause();
        // isPaused is set after unregistering; in mode 2, setShowVideoFlag then stops updating
        // shouldShowVideo. Any desktop share is stopped and statistics end.
        isPaused = true;
        if (isShareDesktop) {
            stopDesktopShare();
        }
        QualityStatistical.getInstance().stopSendStatistical();
    }

    @Override
    public void onStop() {
        // The web view is cleared before the base class resets the video view.
        webPresenter.webviewClear();

        super.onStop();
    }

    @Override
    protected final void hideVideoForCamera() {
        // Acts only for an active camera whose view is currently visible, so repeated calls do
        // nothing.
        if (isCameraStart && isVideoVisible) {
            hideVideoView();
        }
    }

    @Override
    protected final void showVideoForCamera() {
        // Shows the view only when the camera is on and the view is hidden.
        if (isCameraStart && !isVideoVisible) {
            showVideoView();
        }
    }

    @Override
    final void pauseVideo() {
        videoPresenter.pause();
    }

    @Override
    final void playVideo() {
        videoPresenter.play();
    }

    @Override
    public void init(ViewGroup pptContainer, ViewGroup videoViewContainer, int mode, String token) {
        super.init(pptContainer, videoViewContainer, mode, token);
    }

    @Override
    final String getMainBoardUrl() {
        // Mode 1 uses the default main-board URL; every other mode uses the custom one, both built
        // from the token.
        return MtConfig.getInstance().mode == 1 ? MtConfig.getInstance().getDefaultMainBoardUrl(token) : MtConfig.getInstance().getCustomMainBoardUrl(token);
    }

    @Override
    public void setHtSdkListener(LiveInListener liveListener) {
        this.liveListener = liveListener;
        // The listener is also handed to the data manager when one exists, so room messages reach
        // the same listener.
        if (dataManager != null) {
            dataManager.setLiveInListener(liveListener);
        }
    }

    @Override
    public void setVideoConnectListener(VideoConnectListener listener) {
        videoPresenter.setVideoConnectListener(listener);
    }

    @Override
    public void setHtVoteListener(HtVoteListener voteListener) {
        if (isDispatchDisabled()) {
            return;
        }
        dataManager.setHtVoteListener(voteListener);
    }

    @Override
    public void setHtLotteryListener(HtLotteryListener lotteryListener) {
        if (isDispatchDisabled()) {
            return;
        }
        dataManager.setHtLotteryListener(lotteryListener);
    }

    @Override
    public void setHtDispatchMessageListener(HtDispatchMessageListener listener) {
        if (isDispatchDisabled()) {
            return;
        }
        // The listener is cast to BasicDispatchListener, so any other implementation throws
        // ClassCastException.
        dataManager.setDispatchListener((BasicDispatchListener) listener);
    }

    @Override
    public void setHtDispatchQuestionListener(HtDispatchQuestionListener listener) {
        if (isDispatchDisabled()) {
            return;
        }
        dataManager.setHtDispatchQuestionListener(listener);
    }

    @Override
    public void setHtDispatchFlowerListener(HtDispatchFlowerListener listener) {
        if (isDispatchDisabled()) {
            return;
        }
        dataManager.setHtDispatchFlowerListener(listener);
    }

    @Override
    public void setHtDispatchChatMessageListener(HtDispatchChatMessageListener listener) {
        if (isDispatchDisabled()) {
            return;
        }
        dataManager.setHtDispatchChatMessageListener(listener);
    }

    @Override
    public void setHtDispatchNoticeListener(HtDispatchNoticeListener listener) {
        if (isDispatchDisabled()) {
            return;
        }
        dataManager.setHtDispatchNoticeListener(listener);
    }

    @Override
    public void setHtDispatchRoomMemberNumListener(HtDispatchRoomMemberNumListener listener) {
        if (isDispatchDisabled()) {
            return;
        }
        dataManager.setHtDispatchRoomMemberNumListener(listener);
    }

    @Override
    public void setHtDispatchRollAnnounceListener(HtDispatchRollAnnounceListener listener) {
        if (isDispatchDisabled()) {
            return;
        }
        dataManager.setHtDispatchRollAnnounceListener(listener);
    }

    @Override
    public RoomInfo getRoomInfo() {
        // Returns null after release, when the data manager has been cleared.
        return dataManager == null ? null : dataManager.getRoomInfo();
    }


}
