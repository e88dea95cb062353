/*
 * Keeps the shared state and lifecycle of a player that pairs a web view (the PPT or main board)
 * with a video view, each driven through its own presenter. init must run first: it takes the
 * context from the PPT container and lets the subclass set the play type through initPlayType. It
 * then builds both presenters and attaches the key, video and event listeners to them. The flags
 * isAudioStarted, isCameraStart, isAudioOnly and isPaused are combined in updateVideoState and
 * updateCameraState to pick which presenter display call runs. Container swaps hold a private
 * lock, and an optional loading overlay with a periodic refresh task can sit on the PPT container.
 */
package com.zalrerex.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zalrerex.sdk.broadcast.NetStateReceiver;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.data.RoomDataManager;
import com.zalrerex.sdk.event.IMtEventListener;
import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.presenter.PlaybackVideoPresenter;
import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;
import com.zalrerex.sdk.presenter.WebViewPresenterImpl;
import com.zalrerex.sdk.widget.MtVideoView;
import com.zalrerex.utils.MResource;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public abstract class BasicSdk {
    /**
     * Static, so every instance shares it; release resets it to false and updateVideoState and
     * updateCameraState read it.
     */
    public static boolean isCameraStart = false;
    /**
     * Static and shared across instances; stopDesktopShare clears it only when the mode is 2.
     */
    public static boolean isShareDesktop = false;
    /**
     *  音频直播
     */
    protected boolean isAudioOnly = false;
    /******
     * 音频是否开始播放
     ********/
    protected boolean isAudioStarted = false;
    /**
     * 视频是否可见
     ***/
    protected boolean isVideoVisible = true;
    /*** 是否使用默认加载动画 ***/
    protected boolean useDefaultLoading = false;
    /***
     * 是否被踢出
     ****/
    private boolean isKicked = false;
    /**
     * 是否暂停
     ***/
    protected boolean isPaused = false;
    /**
     * 暂停后，视频的状态，是否应该显示
     */
    protected boolean shouldShowVideo = false;
    /**
     * 默认屏幕方向
     */
    public int defaultOrient = -1;
    /**
     * Chosen in init from the play type: 1 gives VideoViewPresenterImpl, any other value gives
     * PlaybackVideoPresenter.
     */
    protected VideoViewPresenterImpl videoPresenter;
    protected WebViewPresenterImpl webPresenter;
    /**
     * Caller's listener, set only through setMtEventListener; release calls mediaStop on it and
     * then drops it.
     */
    protected IMtEventListener eventListener;
    protected Context context;
    protected String token;
    /**
     * Serialises setPptViewContainer, setVideoViewContainer and exchangeVideoAndPpt, so a swap
     * never runs while another container change is half done.
     */
    private Object lock = new Object();

    private ViewGroup pptContainer;
    Button refreshButton;
    ProgressBar progressBar;
    /**
     * Rebuilt on every showLoadingView call, because the previous one is shut down and a shut-down
     * executor cannot take new tasks.
     */
    ScheduledExecutorService scheduler;
    ScheduledFuture<?> scheduledTask;
    protected RoomDataManager dataManager;
    private NetStateReceiver netStateReceiver;
    private RelativeLayout loadingLayout;

    /**
     * These three listeners are built with this SDK instance at field initialisation, so they
     * exist before init wires them into the presenters.
     */
    private View.OnKeyListener keyListener = new KeyListener(this);
    private MtVideoView.IMtVideoEvent videoEventListener = new VideoEventAdapter(this);
    public IMtEventListener mMtEventListener = new MtEventAdapter(this);
    boolean isVideoContainerSet = false;

    abstract void initPlayType();

    abstract void onNetStateChanged(int netState);

    abstract void reload();

    abstract void showVideoForCamera();

    abstract void hideVideoForCamera();

    abstract void playVideo();

    abstract void pauseVideo();

    abstract void onNetFailure();

    /***
     * 音频开始播放
     *
     * @param pullUrl ---拉流地址
     */
    abstract void onAudioStart(String pullUrl);

    /***
     * 摄像头开启
     */
    abstract void callCameraStart();

    /***
     * SDK初始化失败
     */
    abstract void callInitFail(String msg);

    /***
     * SDK启动
     */
    abstract void callLaunch();

    abstract void callVideoStop();

    abstract String getMainBoardUrl();

    /**
     * Both containers must be non-null, otherwise a NullPointerException is thrown before any
     * state changes. initPlayType has to run before the video presenter is built, because the play
     * type decides which presenter class is made. Listener wiring comes last, since
     * setOnKeyListener and the other setters forward to presenters that must already exist.
     */
    public void init(ViewGroup pptContainer, ViewGroup videoViewContainer, int mode, String token) {
        if (videoViewContainer == null) {
            throw new NullPointerException("Video view container can not null");
        }
        if (pptContainer == null) {
            throw new NullPointerException("ppt view container can not null");
        }
        // The context comes from the PPT container; lockPortrait and lockLandscape later cast it
        // to Activity, so the container must live inside an Activity.
        context = pptContainer.getContext();
        MtConfig.getInstance().mode = mode;
        this.token = token;
        initPlayType();
        webPresenter = new WebViewPresenterImpl(context);
        webPresenter.initWebView();
        webPresenter.setPPTContainer(pptContainer);
        this.pptContainer = pptContainer;

        if (MtConfig.getInstance().playType == 1) {
            videoPresenter = new VideoViewPresenterImpl(context);
        } else {
            videoPresenter = new PlaybackVideoPresenter(context);
        }
        videoPresenter.initVideoView();
        videoPresenter.setVideoContainer(videoViewContainer);
        // The PPT container also serves as the desktop-share video container until
        // setDesktopVideoContainer replaces it.
        videoPresenter.setDesktopVideoContainer(pptContainer);

        dataManager = new RoomDataManager(context);

        setOnKeyListener(keyListener);
        setVideoViewEventListener(videoEventListener);
        setWebViewEventListener(mMtEventListener);
    }

    /**
     * 锁定竖屏
     */
    static void lockPortrait(BasicSdk sdk) {
        // Orientation 1 is the Android portrait constant; the request is skipped when it is
        // already set, so no needless orientation change is triggered.
        MtConfig.getInstance().isCameraFix = false;
        if (((Activity) sdk.context).getRequestedOrientation() != 1) {
            ((Activity) sdk.context).setRequestedOrientation(1);
        }
    }

    /**
     * 锁定横屏
     */
    static void lockLandscape(BasicSdk sdk) {
        // Orientation 0 is the Android landscape constant; isCameraFix is set true before the
        // request.
        MtConfig.getInstance().isCameraFix = true;
        if (((Activity) sdk.context).getRequestedOrientation() != 0) {
            ((Activity) sdk.context).setRequestedOrientation(0);
        }
    }

    static void showDefaultLoading(BasicSdk sdk) {
        sdk.showLoadingView();
    }

    /*
     * 显示video
     */
    public void showVideo() {
        // The intent is recorded even when no view change follows. The view is shown only when
        // audio-only is set or the video is currently hidden, so an already visible video is not
        // shown twice.
        shouldShowVideo = true;
        if (isAudioOnly || !isVideoVisible) {
            showVideoView();
        }
    }

    /*
     * 隐藏video
     */
    public void hideVideo() {
        // Hides when the video is visible, or always in audio-only mode; an already hidden
        // non-audio video is left alone.
        shouldShowVideo = false;
        if (isVideoVisible || isAudioOnly) {
            hideVideoView();
        }
    }

    public void showVideoView() {
        videoPresenter.showVideoView();
        isVideoVisible = true;
    }

    public void hideVideoView() {
        videoPresenter.hideVideoView();
        isVideoVisible = false;
    }

    public void startPoll() {
        webPresenter.startPoll();
    }

    public void stopPoll() {
        webPresenter.stopPoll();
    }

    /**
     * 主板资源设置
     *
     * @param view
     */
    public void setPptViewContainer(ViewGroup view) {
        if (view == null) {
            throw new NullPointerException("ppt view container can not ne null");
        }
        // switchPptContainer returns early when the given container is already the current one.
        synchronized (lock) {
            switchPptContainer(view);
        }
    }

    public void setVideoViewContainer(ViewGroup container) {
        if (container == null) {
            throw new NullPointerException("Video view container can not be null");
        }
        // Returns without attaching or setting isVideoContainerSet when the presenter has no
        // current video container.
        if (videoPresenter.getVideoViewContainer() == null) {
            return;
        }
        synchronized (lock) {
            attachVideoContainer(container);
            isVideoContainerSet = true;
        }
    }

    public void setDesktopVideoContainer(ViewGroup container) {
        if (container == null) {
            throw new NullPointerException("Desktop Video view container can not be null");
        }
        videoPresenter.setDesktopVideoContainer(container);
    }


    /**
     * 视频资源设置
     */
    public void addVideoViewToContainer() {
        videoPresenter.addVideoViewToContainer();
    }

    public void setVideoPath(String path) {
        videoPresenter.setVideoPath(path);
    }

    /**
     * 设置房间验证信息
     *
     * @param token
     */
    public void setToken(String token) {
        // Any change of token reloads, so the subclass reload sees the new value through
        // getMainBoardUrl.
        this.token = token;
        reload();
    }

    /**
     * 主板加载
     */
    public void loadMainBoard() {
        // A kicked session loads nothing, and no loading overlay is shown either;
        // setKickStatus(false) or release clears the block.
        if (isKicked) {
            return;
        }
        if (useDefaultLoading) {
            showLoadingView();
        }
        String url = getMainBoardUrl();
        this.webPresenter.loadMainBoard(url);
    }

    /**
     * 主板清空
     */
    public void clearWebView() {
        webPresenter.webviewClear();
    }

    /*
     * 生命周期-onPause状态时调用
     */
    public void onPause() {
        // Unregistering throws when the receiver is not registered (for example, onPause without a
        // prior onResume); that exception is swallowed so the lifecycle call never fails.
        if (netStateReceiver != null && context != null) {
            try {
                context.unregisterReceiver(netStateReceiver);
            } catch (Exception e) {
            }
        }
    }

    /********************
     * 生命周期 --
     ***************************/

    /*
     * 生命周期-onResume
     * 使用者在Activity onResume时，必须调用此方法，否则SDK在监听网络变化时会失效
     */
    public void onResume() {
        // The receiver is created once and reused, but it is registered on every call, so each
        // onResume needs a matching onPause. After release the context is null and nothing is
        // registered.
        if (context != null) {
            if (netStateReceiver == null) {
                netStateReceiver = new NetStateReceiver(new NetStateCallback(this));
            }

            IntentFilter mFilter = new IntentFilter();
            mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(netStateReceiver, mFilter);
        }
    }

    public void release() {
        // Listeners are detached before the presenters are released, so no callback reaches this
        // SDK while teardown runs.
        webPresenter.setMtEventListener(null);
        webPresenter.setOnKeyListener(null);
        webPresenter.release();
        videoPresenter.release();

        isCameraStart = false;
        if (useDefaultLoading) {
            hideLoadingView();
        }
        pptContainer = null;
        if (eventListener != null) {
            eventListener.mediaStop();
            eventListener = null;
        }

        // Only the reference is dropped; the next onResume would create a new receiver, but
        // context is also nulled here.
        netStateReceiver = null;
        isKicked = false;
        context = null;
        isPaused = false;
        MtConfig.getInstance().isPlayLive = false;
        dataManager = null;
    }

    public void onStop() {
        // In audio-only mode the video view is left as it is.
        if (!isAudioOnly) {
            videoPresenter.resetVideoView();
        }
    }
    /*
     * 生命周期-onConfigurationChanged
     */

    public void onConfigurationChanged() {
        pptGetFocus();
        if (videoPresenter != null) {
            videoPresenter.configChange();
        }
    }

    public void pptGetFocus() {
        if (webPresenter != null) {
            webPresenter.webViewGetFocus();
        }
    }

    public void refreshPlayTime() {
        if (webPresenter != null) {
            webPresenter.refreshPlayTime();
        }
    }

    public void invalidateVideoView() {
        videoPresenter.invalidate();
    }


    public void updateVideoSize() {
        videoPresenter.updateSize();
    }

    /*
     * 摄像头开启之后，调用此方法，显示摄像头图标
     */
    public void onlyPicture() {
        videoPresenter.onlyPicture();
        isVideoVisible = true;
    }

    /*
     * 摄像头关闭之后，调用此方法，显示音频图标
     */
    public void onlyVoice() {
        videoPresenter.onlyVoice();
        isVideoVisible = false;
    }

    /*
     * 显示视频
     */
    public void ordinaryShowVideo() {
        videoPresenter.ordinaryShowVideo();
        isVideoVisible = true;
    }

    /*
     * 视频停止播放，隐藏video
     */
    public void videoStop() {
        videoPresenter.stopVideo();
        isVideoVisible = false;
    }


    protected final void stopDesktopShare() {
        // Acts only in mode 2; in any other mode, isShareDesktop is left unchanged.
        if (MtConfig.getInstance().mode == 2) {
            videoPresenter.stopShareDesktop();
            isShareDesktop = false;
        }
    }


    protected final void startVideo(String pullUrl) {
        videoPresenter.startVideo(pullUrl);
        // After the stream starts, the flags decide whether the voice-only icon or the normal
        // video is shown.
        updateVideoState();
    }

    protected void onEvent(String event, Object paramObject) {
    }

    protected void dispatchMessage(JSONObject msg) {
        if (dataManager != null) {
            try {
                // A failing message is printed and swallowed, so one bad message does not break
                // the caller's dispatch loop.
                dataManager.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 更新音视频状态
     */
    protected final void updateVideoState() {
        // Truth table: camera on with audio off does nothing; audio on with camera off and not
        // audio-only shows voice-only and clears the flag; every other case shows the normal video
        // and sets the flag. Example: audio on, camera on gives ordinaryShowVideo.
        if (isAudioStarted || !isCameraStart) {
            if (isAudioStarted && !isCameraStart && !isAudioOnly) {
                onlyVoice();
                setShowVideoFlag(false);
            } else {
                ordinaryShowVideo();
                setShowVideoFlag(true);
            }
        }
    }

    private void setShowVideoFlag(boolean b) {
        // While paused the flag keeps its pre-pause value, which LiveInSdk.callCameraStart reads
        // to restore the camera state.
        if (!isPaused) {
            shouldShowVideo = b;
        }
    }

    /**
     * 更新摄像头状态
     */
    protected final void updateCameraState() {
        // Audio on with camera off gives voice-only, audio off with camera on gives picture-only,
        // and both off stops the video; both on changes nothing.
        if (isAudioStarted && !isCameraStart) {
            onlyVoice();
        } else if (!isAudioStarted && isCameraStart) {
            onlyPicture();
        } else if (!isAudioStarted) {
            videoStop();
        }
    }

    private void switchPptContainer(ViewGroup container) {
        //容器相同则不处理
        if (pptContainer == container) {
            return;
        }
        webPresenter.removeFromContainer();
        webPresenter.setPPTContainer(container);
        pptContainer = container;
    }

    private void attachVideoContainer(ViewGroup container) {
        if (container == null) {
            throw new NullPointerException("Video view container can not be null");
        }
        videoPresenter.setVideoContainer(container);
    }

    /**
     * 切换PPT与Video布局
     */
    public void exchangeVideoAndPpt() {
        // The two containers trade places: the video goes into the current PPT container and the
        // PPT view into the old video container. Nothing happens when either container is unknown.
        ViewGroup container = videoPresenter.getVideoViewContainer();

        if (container == null || pptContainer == null) {
            return;
        }

        synchronized (lock) {
            //将Video容器添加到ppt容器
            attachVideoContainer(pptContainer);
            //将pptView容器添加到Video容器里
            switchPptContainer(container);
        }
    }

    public boolean isVideoShow() {
        return isVideoVisible;
    }

    public boolean isVideoStreaming() {
        return isCameraStart;
    }

    public void updatePptPosition(int position) {
        if (webPresenter != null) {
            webPresenter.updatePlayPosition(position);
        }
    }

    private void showLoadingView() {
        // Any earlier overlay is detached first, so repeated calls never add the same view twice
        // to the container.
        removeLoadingView();
        if (loadingLayout == null) {
            // The layout, progress bar and refresh button are looked up by resource name through
            // MResource and inflated only once, then reused on later calls.
            loadingLayout = (RelativeLayout) LayoutInflater.from(context).inflate(MResource.getLayout(context, "loading_layout"), null);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            loadingLayout.setLayoutParams(lp);
            progressBar = (ProgressBar) loadingLayout.findViewById(MResource.getId(context, "progress"));
            refreshButton = (Button) loadingLayout.findViewById(MResource.getId(context, "refresh"));
            refreshButton.setOnClickListener(new RefreshClickListener(this));
        }
        loadingLayout.setVisibility(View.VISIBLE);

        if (pptContainer != null) {
            pptContainer.addView(loadingLayout);
        }
        // scheduledTask and scheduler are always assigned together below, so when the task is
        // non-null the scheduler is too.
        if (scheduledTask != null && !(scheduler.isShutdown())) {
            scheduledTask.cancel(true);
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        final Runnable loadingTask = new LoadingRefreshTask(this);
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // The first refresh runs 20 seconds after showing and then every 20 seconds, until
        // hideLoadingView cancels it or another show replaces it.
        scheduledTask = scheduler.scheduleAtFixedRate(loadingTask, 20, 20, TimeUnit.SECONDS);
    }

    protected final void hideLoadingView() {
        // Cancelling with interrupt and then shutting down stops the periodic refresh before the
        // overlay is hidden and removed.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        removeLoadingView();
    }

    private void removeLoadingView() {
        if (pptContainer == null || loadingLayout == null) {
            return;
        }
        pptContainer.removeView(loadingLayout);
    }

    /**
     * 设置是否在不需要使用SDK默认的加载动画时，关闭默认加载动画。
     * 如果需要Android端的SDK来展示默认的加载界面，则无需调用此方法。
     * 默认为false,不展示loading动画
     *
     * @param useDefaultLoading 为true时展示loading动画，false不展示
     */
    public void setUseDefaultLoading(boolean useDefaultLoading) {
        this.useDefaultLoading = useDefaultLoading;
    }

    /**
     * 设置web view的键盘监听器
     *
     * @param listener 键盘监听器
     */
    public void setOnKeyListener(View.OnKeyListener listener) {
        // A null listener is ignored, so an existing key listener cannot be cleared through this
        // method; release clears it directly on the presenter.
        if (listener != null) {
            webPresenter.setOnKeyListener(listener);
        }
    }

    public void setMtEventListener(IMtEventListener listener) {
        // Null is ignored here; only release clears the listener.
        if (listener != null) {
            this.eventListener = listener;
        }
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        videoPresenter.setOnVideoChangeListener(listener);
    }

    public void setOnVideoStatusChangeListener(OnVideoStatusChangeListener listener) {
        // Only playback mode (play type 2) forwards the listener; in any other play type it is
        // silently dropped.
        if (MtConfig.getInstance().playType == 2) {
            videoPresenter.setVideoPlaybackStatus(listener);
        }
    }

    /**
     * 获取当前视频的播放时间，精确到秒
     */
    public long getVideoCurrentTime() {
        // Integer division truncates milliseconds to whole seconds: 12999 ms gives 12.
        return videoPresenter.getCurrentPosition() / 1000;
    }

    /**
     * 视频是否正在播放
     */
    protected final boolean isVideoPlaying() {
        return videoPresenter.isVideoPlaying();
    }

    protected final void stopVideoPresenter() {
        if (videoPresenter != null) {
            videoPresenter.stop();
        }
    }

    /**
     * 设置kicked状态
     *
     * @param kickStaus true 被踢
     */
    public void setKickStatus(boolean kickStaus) {
        this.isKicked = kickStaus;
    }

    /**
     * 设置view事件监听器
     */
    public void setVideoViewEventListener(MtVideoView.IMtVideoEvent videoEventListener) {
        if (videoPresenter != null)
            videoPresenter.setVideoViewEvent(videoEventListener);
    }

    public void setWebViewEventListener(IMtEventListener webEventListener) {
        if (webPresenter != null)
            webPresenter.setMtEventListener(webEventListener);
    }

    protected final boolean isDispatchDisabled() {
        // True unless the mode is 2 and a data manager exists; after release, dataManager is null,
        // so dispatch setters do nothing.
        return MtConfig.getInstance().mode != 2 || dataManager == null;
    }
}
