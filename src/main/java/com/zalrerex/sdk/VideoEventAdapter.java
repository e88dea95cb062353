package com.zalrerex.sdk;

import com.zalrerex.sdk.widget.MtVideoView;

/**
 * 视频事件适配：视频就绪时音频为播放，结束或失败时停止
 */
final class VideoEventAdapter implements MtVideoView.IMtVideoEvent {
    private final BasicSdk sdk;

    VideoEventAdapter(BasicSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onPrepared() {
        sdk.isAudioStarted = true;
        sdk.updateVideoState();
    }

    @Override
    public void onCompletion() {
        stopped();
    }

    @Override
    public void onError(String msg) {
        stopped();
    }

    private void stopped() {
        sdk.isAudioStarted = false;
        sdk.callVideoStop();
    }
}
