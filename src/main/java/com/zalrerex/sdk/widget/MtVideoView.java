package com.zalrerex.sdk.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrerex.media.player.config.SdkConfig;
import com.zalrerex.media.player.stats.InstallationId;
import com.zalrerex.media.player.stats.Stats;
import com.zalrerex.media.player.validate.UrlValidator;
import com.zalrerex.sdk.config.MtConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课堂视频控件：用MediaPlayer在SurfaceView上播放，加载时显示缓冲；地址经媒体门户验证（UrlValidator）后才播放，未通过即播放错误
 */
public class MtVideoView extends FrameLayout implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    /** What happens to the video: ready and playing, played to its end, or failed (with the reason). */
    public interface IMtVideoEvent {
        void onPrepared();

        void onCompletion();

        void onError(String msg);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SurfaceView surfaceView;
    private final TextView voiceView;
    private final ProgressBar bufferingView;
    private final Stats stats = new Stats();
    private SurfaceHolder holder;
    private MediaPlayer player;
    private IMtVideoEvent event;
    private String url;
    private boolean prepared;
    private int startAt;
    private int generation;

    public MtVideoView(Context context) {
        super(context);
        if (TextUtils.isEmpty(SdkConfig.deviceId)) {
            SdkConfig.deviceId = InstallationId.getInstallationId(context);
        }
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        voiceView = new TextView(context);
        voiceView.setText("正在播放音频");
        voiceView.setGravity(Gravity.CENTER);
        voiceView.setVisibility(GONE);
        addView(voiceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bufferingView = new ProgressBar(context);
        bufferingView.setVisibility(GONE);
        int size = MtConfig.getInstance().getBufferingIndicatorDiameter();
        addView(bufferingView, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setEventListener(IMtVideoEvent event) {
        this.event = event;
    }

    public String getVideoPath() {
        return url;
    }

    /** Plays url from startAt ms, once the media portal has validated it. */
    public void setVideoPath(final String url, final int startAt) {
        stopPlayback();
        final int generation = this.generation;
        this.url = url;
        this.startAt = startAt;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        bufferingView.setVisibility(VISIBLE);
        Stats.reportVisitor(url);
        UrlValidator.validate(url, new UrlValidator.Callback2() {
            @Override
            public void onResult(final String data) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation == MtVideoView.this.generation && url.equals(MtVideoView.this.url) && player == null) {
                            String refusal = refusal(data);
                            if (refusal == null) {
                                open();
                            } else {
                                fail("播放地址未通过验证：" + refusal);
                            }
                        }
                    }
                });
            }
        });
    }

    /** Null when the portal's answer accepts the URL, else the reason it gives. */
    private static String refusal(String data) {
        if (data == null) {
            return "验证服务无应答";
        }
        try {
            JSONObject answer = new JSONObject(data);
            return answer.optInt("code", -1) == 0 ? null : answer.optString("msg", "未授权");
        } catch (JSONException e) {
            return "验证服务应答无效";
        }
    }

    private void open() {
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(url);
            if (holder != null) {
                player.setDisplay(holder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            fail("视频打开失败：" + e.getMessage());
        }
    }

    private void fail(String msg) {
        releasePlayer();
        bufferingView.setVisibility(GONE);
        if (event != null) {
            event.onError(msg);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        bufferingView.setVisibility(GONE);
        if (startAt > 0) {
            mp.seekTo(startAt);
        }
        mp.start();
        stats.startTracking(url, 1);
        stats.start();
        if (event != null) {
            event.onPrepared();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fail("视频播放出错（" + what + "," + extra + "）");
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stats.reportStopped(0);
        stats.disable();
        if (event != null) {
            event.onCompletion();
        }
    }

    public void start() {
        if (prepared) {
            player.start();
            stats.setPlayerStatus(1);
        } else if (player == null && url != null) {
            setVideoPath(url, startAt);
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
            stats.setPlayerStatus(2);
        }
    }

    public void seekTo(int ms) {
        if (prepared) {
            player.seekTo(ms);
        } else {
            startAt = ms;
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : startAt;
    }

    /** Plays the speed given (1.0 normal), where the device supports it. */
    public void setSpeed(float speed) {
        if (prepared && android.os.Build.VERSION.SDK_INT >= 23) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
    }

    /** Shows the picture, or only the voice label. */
    public void showPicture(boolean picture) {
        surfaceView.setVisibility(picture ? VISIBLE : INVISIBLE);
        voiceView.setVisibility(picture ? GONE : VISIBLE);
    }

    /** Stops playing; start plays the same URL again from where it stopped. */
    public void stopPlayback() {
        generation++;
        if (prepared) {
            startAt = player.getCurrentPosition();
        }
        if (player != null) {
            stats.reportStopped(0);
            stats.disable();
        }
        releasePlayer();
        bufferingView.setVisibility(GONE);
    }

    public void release() {
        stopPlayback();
        url = null;
        event = null;
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
