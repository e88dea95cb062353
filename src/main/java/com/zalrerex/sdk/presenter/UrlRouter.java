package com.zalrerex.sdk.presenter;

import android.content.Context;
import android.net.Uri;

import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.HtMessageListener;
import com.zalrerex.sdk.event.IMtEventListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白板页面对SDK的调用（mtsdk://&lt;name&gt;?data=&lt;text&gt;，data经URL编码）：<br/>
 * init | initFail | audioStart | audioStop | cameraStart | cameraStop | cameraShow | cameraHide<br/>
 * | play | pause | mediaStop | seekTo | loading | goback<br/>
 * | dispatch {cmd, args} 课堂消息 | event {event, data} 状态变化 | ack 应答 | message 按事件名的消息
 */
public final class UrlRouter {
    public static final String SCHEME = "mtsdk";
    public static Map<Integer, Callback> callbacks = new HashMap<Integer, Callback>();
    public static Map<String, HtMessageListener> listeners = new HashMap<String, HtMessageListener>();
    public static IMtEventListener eventListener;

    private UrlRouter() {
    }

    public static boolean route(String url, Context context) {
        Uri uri = Uri.parse(url);
        if (!SCHEME.equals(uri.getScheme())) {
            return false;
        }
        String name = uri.getHost();
        String data = uri.getQueryParameter("data");
        if ("ack".equals(name)) {
            Callback callback = callbacks.remove(Integer.valueOf(uri.getQueryParameter("acks")));
            String error = uri.getQueryParameter("error");
            if (callback != null && error != null) {
                callback.failed(error);
            } else if (callback != null) {
                callback.success(data == null ? "" : data);
            }
        } else if ("message".equals(name)) {
            HtMessageListener listener = listeners.get(uri.getQueryParameter("event"));
            if (listener != null) {
                listener.onMessage(data);
            }
        } else if (eventListener != null) {
            try {
                dispatch(eventListener, name, data);
            } catch (JSONException | NumberFormatException e) {
                eventListener.onReceivedError(10004, "UrlRouter", name + ":" + e.getMessage());
            }
        }
        return true;
    }

    private static void dispatch(IMtEventListener l, String name, String data) throws JSONException {
        switch (name) {
            case "init": l.onInit(json(data)); break;
            case "initFail": l.onInitFail(data); break;
            case "audioStart": l.audioStart(data); break;
            case "audioStop": l.audioStop(); break;
            case "cameraStart": l.cameraStart(); break;
            case "cameraStop": l.cameraStop(); break;
            case "cameraShow": l.cameraShow(); break;
            case "cameraHide": l.cameraHide(); break;
            case "play": l.play(); break;
            case "pause": l.pause(); break;
            case "mediaStop": l.mediaStop(); break;
            case "seekTo": l.seekTo(Integer.parseInt(data)); break;
            case "loading": l.onLoadingProgress(Integer.parseInt(data)); break;
            case "goback": l.goback(); break;
            case "dispatch": l.dispatchMessage(json(data)); break;
            case "event":
                JSONObject event = json(data);
                l.dispatchMessage(event.optString("event"), event.opt("data"));
                break;
            default: l.onReceivedError(10005, "UrlRouter", "unknown call " + name);
        }
    }

    private static JSONObject json(String data) throws JSONException {
        return new JSONObject(String.valueOf(data));
    }
}
