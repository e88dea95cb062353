/*
 * Keeps the SDK's audio state in step with the video widget: playing once the stream is ready,
 * stopped when it ends or fails (the app hears of it as the video stopping).
 */
package com.zalrerex.sdk;

import com.zalrerex.sdk.widget.MtVideoView;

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
