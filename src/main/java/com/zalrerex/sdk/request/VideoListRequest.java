/*
 * Loads the JSON at url and builds a VideoInfo for each videoList object that has a name and ends
 * up with a non-empty address list. If offline playback is on and the download record for
 * OfflineConstants.KEY has state 5, addresses come from cached files. Otherwise fillVideoUrls
 * copies the online addresses. The callback gets the list, or null if there is no videoList array.
 */
package com.zalrerex.sdk.request;

import android.content.Context;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.module.VideoInfo;
import com.zalrerex.sdk.offline.OfflineCache;
import com.zalrerex.sdk.offline.OfflineConstants;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;
import com.zalrerex.utils.Util;
import com.zalrerex.sdk.http.HttpJsonLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoListRequest extends BaseRequest {
    /**
     * Used for the network check and for locating cached files.
     */
    private Context context;

    public VideoListRequest(String tag, String url, Context context) {
        super(tag, url);
        this.context = context;
    }

    /**
     * 初始化视频数据
     */
    private void fillVideoUrls(JSONObject avideo, VideoInfo videoInfo) {
        // url and the allUrl entries are copied only while the network is available; otherwise
        // videoInfo is left untouched.
        if (Util.isNetworkAvailable(context)) {
            List<String> listUrl = new ArrayList<String>();
            JSONArray allUrl = avideo.optJSONArray("allUrl");
            if (allUrl != null) {
                for (int k = 0; k < allUrl.length(); k++) {
                    String urlStr = allUrl.optString(k);
                    listUrl.add(urlStr);
                }
            }
            videoInfo.setUrl(avideo.optString("url"));
            videoInfo.setUrlList(listUrl);
        }
    }

    @Override
    public final void request(Callback2 callback) {
        try {
            JSONObject result = HttpJsonLoader.loadJson(url);
            JSONArray array = result.optJSONArray("videoList");
            List<VideoInfo> list = null;
            if (array != null) {
                list = new ArrayList<VideoInfo>();

                for (int i = 0; i < array.length(); i++) {
                    JSONObject avideo = array
                            .optJSONObject(i);
                    // Entries without a name are skipped, because getString below would throw and
                    // abort the whole list.
                    if (avideo == null || !avideo.has("name")) {
                        continue;
                    }
                    VideoInfo videoInfo = new VideoInfo();
                    videoInfo.setType(avideo.getString("name"));
                    // optDouble gives NaN for a missing key and NaN cast to int is 0; e.g. st 12.5
                    // becomes 12500.
                    int st = (int) (avideo.optDouble("st") * 1000);
                    int et = (int) (avideo.optDouble("et") * 1000);
                    int duration = (int) (avideo.optDouble("duration") * 1000);
                    videoInfo.setStartTime(st);
                    videoInfo.setEndTime(et);
                    videoInfo.setDuration(duration);
                    videoInfo.setCurrentIndex(0);

                    // 获取离线缓存状态
                    DownloadInfoMode infoMode = DownLoadManager.mDownLoadInfoMaps.get(OfflineConstants.KEY);
                    //如果是离线播放，则从缓存里面获取
                    if (MtConfig.isPlayOffline && infoMode != null && infoMode.state == 5) {
                        // Checks allUrl entries in order and keeps the first cached file that
                        // exists; without allUrl only the url field is looked up.
                        List<String> localUrls = new ArrayList<String>();
                        JSONArray allUrl = avideo.optJSONArray("allUrl");
                        File cacheFile = null;
                        if (allUrl != null) {
                            for (int k = 0; k < allUrl.length(); k++) {
                                String urlStr = allUrl.optString(k);
                                cacheFile = OfflineCache.getCachedFile(context, urlStr, OfflineConstants.KEY);
                                if (cacheFile != null && cacheFile.exists()) {
                                    break;
                                }
                            }
                        } else {
                            cacheFile = OfflineCache.getCachedFile(context, avideo.optString("url"), OfflineConstants.KEY);
                        }
                        // If none exists, cacheFile is the last file looked up, or null when
                        // allUrl is empty; it is recorded as failed and the video is left out.
                        if (cacheFile != null && cacheFile.exists()) {
                            localUrls.add(cacheFile.getAbsolutePath());

                            videoInfo.setUrl(cacheFile.getAbsolutePath());
                            videoInfo.setUrlList(localUrls);
                        } else {
                            //保存播放失败的文件
                            OfflineCache.saveFailedFile(context, OfflineConstants.KEY, cacheFile, avideo.optString("url"));
                            continue;
                        }
                    } else {
                        //在线多线路视频
                        fillVideoUrls(avideo, videoInfo);
                    }

                    // Drops entries with a null or empty list; e.g. an online entry with network
                    // but no allUrl gets an empty list.
                    if (videoInfo.getUrlList() == null || videoInfo.getUrlList().size() <= 0) {
                        continue;
                    }
                    list.add(videoInfo);
                }
            }
            // A JSONException while loading or parsing prints the trace and skips the callback.
            callback.onResult(tag, list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
