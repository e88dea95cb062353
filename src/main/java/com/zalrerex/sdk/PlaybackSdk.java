package com.zalrerex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.module.CameraOperateInfo;
import com.zalrerex.sdk.module.VideoInfo;
import com.zalrerex.sdk.presenter.PlaybackVideoPresenter;
import com.zalrerex.sdk.request.BaseRequest;
import com.zalrerex.sdk.request.CameraSectionRequest;
import com.zalrerex.sdk.request.VideoListRequest;

import java.util.List;

/**
 * 回放课堂：白板页面与视频同步，按访问令牌加载视频列表和摄像头时段
 */
public class PlaybackSdk extends BasicSdk {
    /** The recording loaded (its videos) or could not be loaded (the reason). */
    public interface PlaybackListener {
        void onLoaded(List<VideoInfo> videos);

        void onLoadFail(String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackListener listener;
    private boolean loaded;
    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            updatePptPosition(getPosition());
            handler.postDelayed(this, 1000);
        }
    };

    public PlaybackSdk(ViewGroup pptContainer, ViewGroup videoViewContainer, int mode, String token) {
        init(pptContainer, videoViewContainer, mode, token);
    }

    private PlaybackVideoPresenter presenter() {
        return (PlaybackVideoPresenter) videoPresenter;
    }

    public void setPlaybackListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setVideoConnectListener(VideoConnectListener listener) {
        videoPresenter.setVideoConnectListener(listener);
    }

    /** The class's length and the position played, in ms. */
    public int getDuration() {
        return presenter().getDuration();
    }

    public int getPosition() {
        return presenter().getCurrentPosition();
    }

    public void seekTo(int position) {
        presenter().seekTo(position);
        webPresenter.playbackSeek(position / 1000);
    }

    /** Plays at speed (1.0 normal). */
    public void setSpeed(float speed) {
        presenter().setSpeed(speed);
    }

    /** Plays the current video over its next line; the number of lines it has. */
    public int switchLine() {
        return presenter().switchLine();
    }

    public void play() {
        playVideo();
    }

    public void pause() {
        pauseVideo();
    }

    @Override
    public void onResume() {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        super.onResume();
        loadMainBoard();
        if (!loaded) {
            load();
        } else {
            playVideo();
        }
        handler.post(positionTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(positionTask);
        isPaused = true;
    }

    @Override
    public void release() {
        handler.removeCallbacks(positionTask);
        listener = null;
        super.release();
    }

    private void load() {
        final String videosUrl = MtConfig.getInstance().getServiceUrl("/live/playback/videos?access_token=" + MtConfig.encode(token));
        final String camerasUrl = MtConfig.getInstance().getServiceUrl("/live/playback/cameras?access_token=" + MtConfig.encode(token));
        final Object[] results = new Object[2];
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseRequest.Callback2 keep = new BaseRequest.Callback2() {
                    @Override
                    public void onResult(String tag, Object result) {
                        results[tag.equals("videos") ? 0 : 1] = result;
                    }
                };
                new VideoListRequest("videos", videosUrl, context).request(keep);
                new CameraSectionRequest("cameras", camerasUrl).request(keep);
                handler.post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        loaded((List<VideoInfo>) results[0], (List<CameraOperateInfo>) results[1]);
                    }
                });
            }
        }).start();
    }

    private void loaded(List<VideoInfo> videos, List<CameraOperateInfo> cameras) {
        if (context == null || listener == null) {
            return;
        }
        if (videos == null || videos.isEmpty()) {
            listener.onLoadFail("回放视频加载失败");
            return;
        }
        loaded = true;
        presenter().setVideoList(videos);
        if (cameras != null) {
            presenter().setCameraSections(cameras);
        }
        listener.onLoaded(videos);
        seekTo(0);
    }

    @Override
    final void initPlayType() {
        MtConfig.getInstance().playType = 2;
    }

    @Override
    final void onNetStateChanged(int netState) {
    }

    @Override
    final void onNetFailure() {
        pauseVideo();
        if (listener != null) {
            listener.onLoadFail("网络连接已断开");
        }
    }

    @Override
    public void reload() {
        loadMainBoard();
    }

    @Override
    final void showVideoForCamera() {
        showVideoView();
    }

    @Override
    final void hideVideoForCamera() {
        hideVideoView();
    }

    @Override
    final void playVideo() {
        videoPresenter.play();
        webPresenter.resumeWebView(getPosition() / 1000);
    }

    @Override
    final void pauseVideo() {
        videoPresenter.pause();
        webPresenter.pauseWebView(getPosition() / 1000);
    }

    @Override
    final void onAudioStart(String pullUrl) {
        hideLoadingView();
    }

    @Override
    final void callCameraStart() {
        isCameraStart = true;
        updateVideoState();
    }

    @Override
    final void callInitFail(String msg) {
        if (listener != null) {
            listener.onLoadFail(msg);
        }
    }

    @Override
    final void callLaunch() {
        startPoll();
    }

    @Override
    final void callVideoStop() {
    }

    @Override
    final String getMainBoardUrl() {
        return MtConfig.getInstance().mode == 1 ? MtConfig.getInstance().getDefaultMainBoardUrl(token)
                : MtConfig.getInstance().getCustomMainBoardUrl(token);
    }
}
