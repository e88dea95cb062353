/*
 * The video-on-demand player of a course lesson (extras "videoId", "videoName"). It asks the VOD
 * service for the video's play info ({code, msg, data: {title, url, duration}}; the service host
 * follows the app.server setting) and plays the URL with the device's MediaPlayer on a SurfaceView,
 * with play/pause, a seek bar and the times. An unknown video or a failed load shows the reason.
 */
package com.bokecc.sdk.mobile.demo.drm.play;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.desin.httplib.appconfig.BaseAppConfig;
import com.mellazo.R;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlayActivity extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {
    private static final String PLAY_INFO_URL = "http://vod.example/vod/playinfo";

    private final Handler handler = new Handler();
    private TextView titleView;
    private TextView messageView;
    private TextView positionView;
    private TextView durationView;
    private ImageView playButton;
    private SeekBar seekBar;
    private ProgressBar bufferingBar;
    private SurfaceHolder holder;
    private MediaPlayer player;
    private boolean prepared;
    private boolean destroyed;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (prepared) {
                seekBar.setProgress(player.getCurrentPosition());
                positionView.setText(time(player.getCurrentPosition()));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_play);
        titleView = (TextView) findViewById(R.id.media_title);
        messageView = (TextView) findViewById(R.id.media_message);
        positionView = (TextView) findViewById(R.id.media_position);
        durationView = (TextView) findViewById(R.id.media_duration);
        playButton = (ImageView) findViewById(R.id.media_play);
        seekBar = (SeekBar) findViewById(R.id.media_seek);
        bufferingBar = (ProgressBar) findViewById(R.id.media_buffering);
        ((SurfaceView) findViewById(R.id.media_surface)).getHolder().addCallback(this);
        seekBar.setOnSeekBarChangeListener(this);
        titleView.setText(getIntent().getStringExtra("videoName"));
        findViewById(R.id.media_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!prepared) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
                showPlaying();
            }
        });
        loadPlayInfo(getIntent().getStringExtra("videoId"));
    }

    private void loadPlayInfo(String videoId) {
        HttpUrl url = HttpUrl.parse(BaseAppConfig.host(PLAY_INFO_URL)).newBuilder()
                .addQueryParameter("videoid", videoId == null ? "" : videoId).build();
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                show("视频信息获取失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    final JSONObject answer = new JSONObject(response.body().string());
                    if (answer.optInt("code", -1) != 0) {
                        show(answer.optString("msg", "视频信息获取失败"));
                        return;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            play(answer.optJSONObject("data"));
                        }
                    });
                } catch (JSONException e) {
                    show("视频信息获取失败");
                }
            }
        });
    }

    private void show(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bufferingBar.setVisibility(View.GONE);
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void play(JSONObject info) {
        if (destroyed) {
            return;
        }
        if (titleView.getText().length() == 0) {
            titleView.setText(info.optString("title"));
        }
        durationView.setText(time(info.optInt("duration") * 1000));
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        try {
            player.setDataSource(info.optString("url"));
            if (holder != null) {
                player.setDisplay(holder);
            }
            player.prepareAsync();
        } catch (Exception e) {
            show("视频打开失败");
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        bufferingBar.setVisibility(View.GONE);
        seekBar.setMax(mp.getDuration());
        durationView.setText(time(mp.getDuration()));
        mp.start();
        showPlaying();
        handler.post(progressTask);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        prepared = false;
        show("视频播放出错（" + what + "）");
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        showPlaying();
    }

    private void showPlaying() {
        playButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser && prepared) {
            player.seekTo(progress);
            positionView.setText(time(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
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

    @Override
    protected void onPause() {
        super.onPause();
        if (prepared && player.isPlaying()) {
            player.pause();
            showPlaying();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
            prepared = false;
        }
        super.onDestroy();
    }

    private static String time(int ms) {
        int s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
