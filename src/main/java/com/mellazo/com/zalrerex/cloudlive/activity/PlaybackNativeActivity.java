/*
 * The playback classroom: the board and the video of a recorded class (extras "token" and "id", the
 * recording's id), with a seek bar, play/pause, play speed, the next line, and tabs for chat,
 * questions, the recording's sections (a tap plays from one) and the album. The download icon queues
 * the recording for offline viewing; once downloaded, the recording plays from the device.
 */
package com.mellazo.com.zalrerex.cloudlive.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mellazo.R;
import com.zalrerex.sdk.BasicSdk;
import com.zalrerex.sdk.PlaybackSdk;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.OnVideoStatusChangeListener;
import com.zalrerex.sdk.event.VideoConnectListener;
import com.zalrerex.sdk.module.VideoInfo;
import com.zalrerex.sdk.offline.OfflineConstants;
import com.zalrerex.sdk.offline.PlaybackDownloader;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;

import java.util.ArrayList;
import java.util.List;

public class PlaybackNativeActivity extends BasicHtActivity implements PlaybackSdk.PlaybackListener,
        OnVideoStatusChangeListener, VideoConnectListener, SeekBar.OnSeekBarChangeListener {
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f};
    private static final int CHAT = 0, QUESTION = 1, SECTIONS = 2, ALBUM = 3;

    ViewPager viewPager;
    LinearLayout operationContainer;
    TextView sectionTv;
    ImageView videoVisibleIv;
    LinearLayout tabLayout;
    RelativeLayout chatTabLayout;
    RelativeLayout questionTabLayout;
    RelativeLayout noticeTabLayout;
    ImageView chatRedDot;
    ImageView ivChat;
    ImageView ivAsk;
    ImageView ivBroadcast;
    ImageView ivAlbum;
    RelativeLayout albumLayout;
    ImageView questionRedDot;
    ImageView noticeRedDot;
    TextView chatTab;
    TextView questionTab;
    TextView albumTab;
    LinearLayout seekbarLayout;
    SeekBar seekBar;
    ImageView controlIv;
    TextView totalDuration;
    TextView currentDuration;
    ImageView goBack;
    RelativeLayout titleBar;
    LinearLayout ll_tablayout;
    ImageView ivStartDownload;
    TextView tvSpeed;

    private final Handler handler = new Handler();
    private PlaybackSdk sdk;
    private String id;
    private List<VideoInfo> videos = new ArrayList<VideoInfo>();
    private ListView sectionPage;
    private boolean playing;
    private boolean seeking;
    private int speed;
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (!seeking) {
                int position = sdk.getPosition();
                seekBar.setProgress(position);
                currentDuration.setText(time(position));
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_playback_native;
    }

    @Override
    protected BasicSdk sdk() {
        return sdk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        titleTv.setText("课程回放");
        ListView[] pages = setupTabs(viewPager, new View[]{chatTabLayout, questionTabLayout, noticeTabLayout, albumLayout},
                new TextView[]{chatTab, questionTab, sectionTv, albumTab}, new View[]{chatRedDot, questionRedDot, noticeRedDot, null});
        pages[SECTIONS].setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                sdk.seekTo(videos.get(position).getStartTime());
            }
        });
        sectionPage = pages[SECTIONS];
        DownloadInfoMode download = DownLoadManager.mDownLoadInfoMaps.get(id);
        MtConfig.isPlayOffline = download != null && download.state == DownloadInfoMode.STATE_FINISHED;
        OfflineConstants.CURRENT_ID = id;
        OfflineConstants.KEY = id;
        sdk = new PlaybackSdk(pptLayout, videoViewContainer, 2, token);
        sdk.setPlaybackListener(this);
        sdk.setOnVideoStatusChangeListener(this);
        sdk.setVideoConnectListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.post(progressTask);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(progressTask);
        super.onPause();
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_tab_layout:
                selectTab(CHAT);
                break;
            case R.id.question_tab_layout:
                selectTab(QUESTION);
                break;
            case R.id.notice_tab_layout:
                selectTab(SECTIONS);
                break;
            case R.id.album_tab_layout:
                selectTab(ALBUM);
                break;
            case R.id.video_visibility_iv:
                if (sdk.isVideoShow()) {
                    sdk.hideVideo();
                } else {
                    sdk.showVideo();
                }
                videoVisibleIv.setAlpha(sdk.isVideoShow() ? 1f : 0.4f);
                break;
            case R.id.controller_iv:
                if (playing) {
                    sdk.pause();
                } else {
                    sdk.play();
                }
                break;
            case R.id.iv_go_back:
                onBackPressed();
                break;
            case R.id.iv_start_download:
                download();
                break;
            case R.id.tv_speed:
                speed = (speed + 1) % SPEEDS.length;
                sdk.setSpeed(SPEEDS[speed]);
                tvSpeed.setText(SPEEDS[speed] + "X");
                break;
            case R.id.fullScreen_iv:
                toggleFullScreen();
                break;
            case R.id.ppt_Layout:
                seekbarLayout.setVisibility(seekbarLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.exchange:
                sdk.exchangeVideoAndPpt();
                break;
            case R.id.network_choice_iv:
                int lines = sdk.switchLine();
                tip(lines > 1 ? "已切换线路" : "当前视频只有一条线路");
                break;
            case R.id.iv_refresh:
                sdk.reload();
                break;
            default:
                break;
        }
    }

    private void download() {
        if (videos.isEmpty()) {
            tip("回放还未加载");
            return;
        }
        DownloadInfoMode download = DownLoadManager.mDownLoadInfoMaps.get(id);
        if (download != null) {
            tip(download.state == DownloadInfoMode.STATE_FINISHED ? "已下载" : "正在下载");
            return;
        }
        String[] urls = new String[videos.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = videos.get(i).getUrl();
        }
        PlaybackDownloader.getInstance().download(id, urls);
        ivStartDownload.setAlpha(0.4f);
        tip("已加入下载");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLoaded(List<VideoInfo> list) {
        videos = list;
        int duration = sdk.getDuration();
        seekBar.setMax(duration);
        totalDuration.setText(time(duration));
        ArrayAdapter<String> sections = (ArrayAdapter<String>) sectionPage.getAdapter();
        sections.clear();
        for (VideoInfo video : list) {
            sections.add(video.getType() + "  " + time(video.getStartTime()) + " - " + time(video.getEndTime()));
        }
    }

    @Override
    public void onLoadFail(String msg) {
        tip(msg);
    }

    @Override
    public void onStatusChange(int status) {
        playing = status == PLAYING;
        controlIv.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    @Override
    public void onConnectFail(String msg) {
        playing = false;
        controlIv.setImageResource(android.R.drawable.ic_media_play);
        tip(msg);
    }

    @Override
    protected void onFullScreen(boolean full) {
        seekbarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        if (fromUser) {
            currentDuration.setText(time(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        seeking = false;
        sdk.seekTo(bar.getProgress());
    }
}
