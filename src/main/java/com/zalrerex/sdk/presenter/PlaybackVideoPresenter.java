package com.zalrerex.sdk.presenter;

import android.content.Context;

import com.zalrerex.sdk.module.CameraOperateInfo;
import com.zalrerex.sdk.module.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 回放视频：按时间轴上的视频列表和摄像头时段，从任意位置播放对应视频
 */
public class PlaybackVideoPresenter extends VideoViewPresenterImpl {
    private List<VideoInfo> videos = new ArrayList<VideoInfo>();
    private List<CameraOperateInfo> cameraSections = new ArrayList<CameraOperateInfo>();
    private int current = -1;

    public PlaybackVideoPresenter(Context context) {
        super(context);
    }

    public void setVideoList(List<VideoInfo> videos) {
        this.videos = videos;
        current = -1;
    }

    public void setCameraSections(List<CameraOperateInfo> sections) {
        cameraSections = sections;
    }

    /** The class's length in ms: where its last video ends. */
    public int getDuration() {
        return videos.isEmpty() ? 0 : videos.get(videos.size() - 1).getEndTime();
    }

    /** Plays the class from position (ms on its time line). */
    public void seekTo(int position) {
        int index = videos.size() - 1;
        while (index > 0 && videos.get(index).getStartTime() > position) {
            index--;
        }
        if (index < 0) {
            return;
        }
        VideoInfo video = videos.get(index);
        int offset = Math.max(0, position - video.getStartTime());
        if (index == current && videoView.getVideoPath() != null) {
            videoView.seekTo(offset);
        } else {
            current = index;
            addVideoViewToContainer();
            videoView.setVideoPath(video.getUrl(), offset);
        }
        boolean cameraOn = cameraSections.isEmpty();
        for (CameraOperateInfo section : cameraSections) {
            if (section.getTime() <= position) {
                cameraOn = "start".equals(section.getType());
            }
        }
        videoView.showPicture(cameraOn);
    }

    public void setSpeed(float speed) {
        videoView.setSpeed(speed);
    }

    /** Plays the current video over its next line, from the same position; the number of lines. */
    public int switchLine() {
        if (current < 0) {
            return 0;
        }
        VideoInfo video = videos.get(current);
        int lines = video.getUrlList().size();
        if (lines > 1) {
            int position = getCurrentPosition();
            video.setCurrentIndex((video.getCurrentIndex() + 1) % lines);
            video.setUrl(video.getUrlList().get(video.getCurrentIndex()));
            current = -1;
            seekTo(position);
        }
        return lines;
    }

    @Override
    public int getCurrentPosition() {
        return current < 0 ? 0 : videos.get(current).getStartTime() + super.getCurrentPosition();
    }

    @Override
    public void onCompletion() {
        if (current + 1 < videos.size()) {
            seekTo(videos.get(current + 1).getStartTime());
        } else {
            super.onCompletion();
        }
    }
}
