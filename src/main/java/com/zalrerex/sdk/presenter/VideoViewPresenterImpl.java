package com.zalrerex.sdk.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrerex.sdk.event.OnVideoChangeListener;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.widget.MtVideoView;

/**
 * 课堂视频：管理MtVideoView，放入视频或桌面共享容器，播放拉流地址并转发视频事件
 */
public class VideoViewPresenterImpl implements MtVideoView.IMtVideoEvent {
    /** Modes of live:mode:change: the teacher's camera with voice, or the voice alone. */
    public static final int MODE_VIDEO = 1, MODE_AUDIO = 2;

    protected final Context context;
    protected MtVideoView videoView;
    protected OnVideoStatusChangeListener statusListener;
    private ViewGroup container;
    private ViewGroup desktopContainer;
    private MtVideoView.IMtVideoEvent videoEvent;
    private OnVideoChangeListener changeListener;
    private VideoConnectListener connectListener;
    private String pullUrl;

    public VideoViewPresenterImpl(Context context) {
        this.context = context;
    }

    public void initVideoView() {
        videoView = new MtVideoView(context);
        videoView.setEventListener(this);
    }

    public void setVideoContainer(ViewGroup container) {
        this.container = container;
        moveTo(container);
    }

    public void setDesktopVideoContainer(ViewGroup container) {
        desktopContainer = container;
    }

    public ViewGroup getVideoViewContainer() {
        return container;
    }

    public void addVideoViewToContainer() {
        if (videoView.getParent() == null && container != null) {
            container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void moveTo(ViewGroup target) {
        if (videoView.getParent() == target) {
            return;
        }
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        target.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showVideoView() {
        videoView.setVisibility(View.VISIBLE);
        if (changeListener != null) {
            changeListener.onVideoChanged(true);
        }
    }

    public void hideVideoView() {
        videoView.setVisibility(View.INVISIBLE);
        if (changeListener != null) {
            changeListener.onVideoChanged(false);
        }
    }

    /** The activity stopped: let go of the player; play() starts the same URL again. */
    public void resetVideoView() {
        videoView.stopPlayback();
    }

    public void configChange() {
        videoView.requestLayout();
    }

    public void invalidate() {
        videoView.invalidate();
    }

    public void updateSize() {
        videoView.requestLayout();
    }

    public void onlyPicture() {
        videoView.showPicture(true);
        showVideoView();
    }

    public void onlyVoice() {
        videoView.showPicture(false);
        showVideoView();
    }

    public void ordinaryShowVideo() {
        videoView.showPicture(true);
        showVideoView();
    }

    public void setVideoPath(String path) {
        videoView.setVideoPath(path, 0);
    }

    public void release() {
        videoView.release();
        if (videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }

    public void stopVideo() {
        videoView.stopPlayback();
        hideVideoView();
    }

    /** The teacher's desktop is shown in the desktop container; back to the video container. */
    public void startShareDesktop() {
        if (desktopContainer != null) {
            moveTo(desktopContainer);
        }
    }

    public void stopShareDesktop() {
        if (container != null) {
            moveTo(container);
        }
    }

    public void startVideo(String pullUrl) {
        this.pullUrl = pullUrl;
        addVideoViewToContainer();
        videoView.setVideoPath(pullUrl, 0);
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void pause() {
        videoView.pause();
        if (statusListener != null) {
            statusListener.onStatusChange(OnVideoStatusChangeListener.PAUSED);
        }
    }

    public void play() {
        videoView.start();
        if (videoView.isPlaying() && statusListener != null) {
            statusListener.onStatusChange(OnVideoStatusChangeListener.PLAYING);
        }
    }

    public void videoModeChange(int before, int current) {
        if (current == MODE_AUDIO) {
            onlyVoice();
        } else if (current == MODE_VIDEO) {
            ordinaryShowVideo();
        }
    }

    public void setOnVideoChangeListener(OnVideoChangeListener listener) {
        changeListener = listener;
    }

    public void setVideoPlaybackStatus(OnVideoStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setVideoViewEvent(MtVideoView.IMtVideoEvent event) {
        videoEvent = event;
    }

    public void setVideoConnectListener(VideoConnectListener listener) {
        connectListener = listener;
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public boolean isVideoPlaying() {
        return videoView.isPlaying();
    }

    public String getPullUrl() {
        return pullUrl;
    }

    @Override
    public void onPrepared() {
        if (videoEvent != null) {
            videoEvent.onPrepared();
        }
        if (statusListener != null) {
            statusListener.onStatusChange(OnVideoStatusChangeListener.PLAYING);
        }
    }

    @Override
    public void onCompletion() {
        if (videoEvent != null) {
            videoEvent.onCompletion();
        }
        if (statusListener != null) {
            statusListener.onStatusChange(OnVideoStatusChangeListener.COMPLETED);
        }
    }

    @Override
    public void onError(String msg) {
        if (videoEvent != null) {
            videoEvent.onError(msg);
        }
        if (connectListener != null) {
            connectListener.onConnectFail(msg);
        }
    }
}
