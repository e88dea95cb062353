package com.zalrerex.sdk.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.zalrerex.media.player.stats.ProxyHelper;
import com.zalrerex.sdk.config.ClassStatus;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.HtMessageListener;
import com.zalrerex.sdk.event.IMtEventListener;
import com.zalrerex.sdk.offline.OfflineCache;
import com.zalrerex.sdk.offline.OfflineConstants;
import com.zalrerex.sdk.offline.handler.ApiRequestHandler;
import com.zalrerex.sdk.offline.handler.PhpRequestHandler;
import com.zalrerex.sdk.offline.handler.RequestHandler;
import com.zalrerex.sdk.offline.http.DownLoadManager;
import com.zalrerex.sdk.offline.mode.DownloadInfoMode;
import com.zalrerex.sdk.offline.mode.OfflineRequest;
import com.zalrerex.sdk.offline.mode.OfflineResponse;
import com.zalrerex.sdk.presenter.UrlRouter;
import com.zalrerex.utils.LogUtil;
import com.zalrerex.utils.StringUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class MtWebView extends RelativeLayout {

    private static final String userAgentSuffix = "MT-ANDROID-SDK-V" + MtConfig.getInstance().getVersion();

    private final Object lock = new Object();
    IMtEventListener eventListener;
    float playDuration = 0;
    boolean flowerAllowed = true;
    private Context context;
    private WebView webView;
    private WebSettings webSettings;

    private static int playType = 1; //播放模式

    private boolean offlineMode = MtConfig.isPlayOffline;

    private WebViewClient webViewClient = new MyWebViewClient(this);

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int mProgress) {
            if(eventListener != null) {
                eventListener.onLoadingProgress(mProgress);
            }
        }
    };

    private Map<String, HtMessageListener> listeners = new HashMap<String, HtMessageListener>();


    public MtWebView(Context context) {
        this(context, null);
    }

    public MtWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint({"JavascriptInterface", "CommitPrefEdits"})
    public MtWebView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        playType = MtConfig.getInstance().playType;

        CookieSyncManager.createInstance(this.getContext());
        CookieManager.getInstance().removeAllCookie();

        webView = new WebView(this.getContext());
        addView(webView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        JSInterface jsi = new JSInterface();
        webView.addJavascriptInterface(jsi, "JSInterface");

        webView.setOnTouchListener(new OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(final View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        //Ensure we request focus for the WebView when the user touches it.
                        if (!v.hasFocus()) v.requestFocus();
                        break;
                    default:
                        //Do nothing
                }
                return false;
            }
        });

        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " " + userAgentSuffix);
    }

    public class JSInterface {
        private MtWebView owner = MtWebView.this;

        @JavascriptInterface
        public float getPlayDuration() {
            synchronized (owner.lock) {
                return owner.playDuration;
            }
        }
    }

    public void clear() {
        if(webView != null) {
            webView.clearView();
            webView.loadUrl("about:blank");
        }
    }

    public void destroy() {
        for (Map.Entry<String, HtMessageListener> entry : listeners.entrySet()) {
            if (UrlRouter.listeners.get(entry.getKey()) == entry.getValue()) {
                UrlRouter.listeners.remove(entry.getKey());
            }
        }
        listeners.clear();
        if (webView != null) {
            ProxyHelper.clearProxy(webView);
            setOnKeyListener(null);
            setMtEventListener(null);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.stopLoading();
            webView.removeAllViews();

            webView.destroy();
            webView = null;
        }
    }

    public void emit(String cmd, String data, Callback ack) {
        if (!ClassStatus.isInClass && ack != null) {
            ack.failed("还没上课哦!");
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", cmd);

            JSONObject args = new JSONObject();
            args.put("msg", StringUtil.changeBackSlash(data));
            json.put("args", args);

            if (ack == null) {
                emitNoAck(json);
            } else {
                emitWithAck(json, ack);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void emit(String toUserId, String label, String text, Callback ack) {
        if (!ClassStatus.isInClass && ack != null) {
            ack.failed("还没上课哦!");
            return;
        }

        JSONObject json = new JSONObject();
        try {
            json.put("cmd", "chat:group:send");

            JSONObject args = new JSONObject();
            args.put("groupid", label);
            args.put("msg", StringUtil.changeBackSlash(text));
            json.put("args", args);

            if (ack == null) {
                emitNoAck(json);
            } else {
                emitWithAck(json, ack);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void emit(JSONObject obj, Callback ack) {
        if (ack == null) {
            webView.loadUrl("javascript:SDK.emit('" + toScriptString(obj) + "')");
        } else {
            ++ackCounter;
            //0 is the acks value of emits without callback
            if (ackCounter != 0) {
                UrlRouter.callbacks.put(ackCounter, ack);
            }
            try {
                obj.put("acks", ackCounter);
                webView.loadUrl("javascript:SDK.emit('" + toScriptString(obj) + "')");
            } catch (JSONException e) {
            }
        }
    }

    public void getOperators() {
        webView.loadUrl("javascript:MT.network.getOperators(null,2)");
    }

    public void getVote(String voteId, Callback ack) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("cmd", "vote:get:data");

            JSONObject args = new JSONObject();
            args.put("vid", voteId);
            obj.put("args", args);

            emit(obj, ack);

        } catch (JSONException e) {
        }
    }

    public void loadMainBoard(String url) {
        LogUtil.i(LogUtil.TAG, "开始加载数据");
        webView.requestFocus();
        webView.loadUrl(url);
    }

    public void off(String event) {
        if (listeners.containsKey(event)) {
            listeners.remove(event);
        }
        if (UrlRouter.listeners.containsKey(event)) {
            UrlRouter.listeners.remove(event);
        }
    }

    public void on(String event, HtMessageListener listener) {
        listeners.put(event, listener);
        UrlRouter.listeners.put(event, listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(MtConfig.getInstance().mode == 2) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void onReceivedError(int errorCode, String description,
                                   String failingUrl) {
        clear();

        ErrorEvent.sendError(10003, errorCode + ":" + description);
    }

    public void onReconnect() {
        webView.loadUrl("javascript:SDK.onReconnect()");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(MtConfig.getInstance().mode == 2) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public void pauseCameraPlay(long position) {
        webView.loadUrl("javascript:MT.jsCall.do('pause')");
    }

    public void playbackSeek(long position) {
        webView.loadUrl("javascript:MT.seek('" + position + "')");
    }

    public void refreshPlayTime() {
    }

    public void reload() {
        webView.reload();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (webView != null) {
            if(MtConfig.getInstance().mode == 1) {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;

                webView.setLayoutParams(new LayoutParams(width, height));
                webView.requestLayout();
            } else if (MtConfig.getInstance().mode == 2) {
                webView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                webView.requestLayout();
            }
        }
    }

    public void resumeCameraPlay(long position) {
        playbackSeek(position);
    }

    public void sendFlower() {
        try {
            if(flowerAllowed) {
                JSONObject obj = new JSONObject();
                obj.put("cmd", "flower:post:send");
                JSONObject json = new JSONObject();
                obj.put("args", json);
                emit(obj, null);
                flowerAllowed = false;
                pollTimer.start();
            }

        } catch (JSONException e) {
        }

    }

    public void sendVote(String voteId, String voteText, Callback ack) {
        try {
            JSONObject obj = new JSONObject();
            JSONObject args = new JSONObject();
            args.put("vid", voteId);
            args.put("options", voteText);
            obj.put("cmd", "vote:post:data");
            obj.put("args", args);

            emit(obj, ack);
        } catch (JSONException e) {
        }
    }

    public void setMtEventListener(IMtEventListener eventListener) {
        this.eventListener = eventListener;
        UrlRouter.eventListener = this.eventListener;
    }

    @Override
    public void setOnKeyListener(OnKeyListener keyListener) {
        super.setOnKeyListener(keyListener);
        webView.setOnKeyListener(keyListener);
    }

    public void setOperator(String sourceName, String mode) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("type", mode);
            obj.put("sourceName", sourceName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webView.loadUrl("javascript:MT.network.setOperator('" + toScriptString(obj) + "')");
    }

    public void setPlayDuration(int position) {
        synchronized (lock) {
            playDuration = position / 1000f;
        }
    }

    public void startPollPlayTime() {
        webView.loadUrl("javascript:SDK.playInit()");
    }

    public void stopPollPlayTime() {
        webView.loadUrl("javascript:SDK.stopDurationcall()");
    }

    public void syncTime() {
        try {
            JSONObject obj = new JSONObject();
            JSONObject json = new JSONObject();
            obj.put("cmd", "live:synctime");
            obj.put("args", json);

            emit(obj, null);
        } catch (JSONException e) {
        }
    }

    private int ackCounter = 0;

    private static String toScriptString(JSONObject obj) {
        return obj.toString()
                .replace("%", "\\u0025")
                .replace("'", "\\u0027");
    }

    private void emitNoAck(JSONObject obj) {
        try {
            obj.put("acks", 0);
            webView.loadUrl("javascript:SDK.emit('" + toScriptString(obj) + "')");
        } catch (JSONException e) {
        }
    }

    private void emitWithAck(JSONObject obj, Callback ack) {
        ++ackCounter;
        //0 is the acks value of emits without callback
        if (ackCounter != 0) {
            UrlRouter.callbacks.put(ackCounter, ack);
        }
        try {
            obj.put("acks", ackCounter);
            webView.loadUrl("javascript:SDK.emit('" + toScriptString(obj) + "')");
        } catch (JSONException e) {
        }
    }

    /**
     * 点赞延迟
     */
    private CountDownTimer pollTimer = new CountDownTimer(3000, 3000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            flowerAllowed = true;
        }
    };

    private Map<String, HtMessageListener> tempListener = new HashMap<String, HtMessageListener>();

    /**
     * Serves requests from the offline cache once the current download is complete.
     */
    class MyWebViewClient extends WebViewClient{

        private boolean active = false;
        private boolean isFirstRequest = true;
        private final WeakReference<MtWebView> viewReference;
        private MtWebView outerView = MtWebView.this;

        public MyWebViewClient(MtWebView wv){
            this.viewReference = new WeakReference<MtWebView>(wv);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            MtWebView wv = viewReference.get();
            if (wv != null){
                wv.onReceivedError(errorCode,description,failingUrl);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            String url = request.getUrl().toString();

            WebResourceResponse res = null;

            if(OfflineCache.isAllowedUrl(playType, url)) {

                if(playType==2){
                    if(isFirstRequest && outerView.offlineMode){
                        DownloadInfoMode mode = DownLoadManager.mDownLoadInfoMaps.get(OfflineConstants.CURRENT_ID);
                        if(mode != null && mode.state == 5){
                            File responseFile = OfflineCache.getCacheFile(outerView.context, url);

                            if(responseFile == null || !responseFile.exists()) {
                                return new WebResourceResponse(null, null, null);
                            }

                            active = true;
                        }
                        isFirstRequest = false;
                    }

                    if(active){
                        if(url.contains("open.0.com")) {
                            url = url.replace("open.0.com", "open.liveclass.example");
                        }

                        RequestHandler handler = url.contains(OfflineConstants.API_URL_FLAG) ? new ApiRequestHandler(outerView.context) : new PhpRequestHandler(outerView.context);
                        OfflineRequest request1 = new OfflineRequest();
                        request1.setUrl(url);
                        OfflineResponse response = handler.handle(request1);
                        if(response != null) {
                            res = new WebResourceResponse(response.getMimeType(), "UTF-8", response.getData());
                            res.setResponseHeaders(response.getHeaders());
                        } else {
                            res = new WebResourceResponse(null, null, null);
                        }

                        return res;
                    }
                }
            } else {
                res = new WebResourceResponse(null, null, null);
            }

            return res;
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse res = null;

            if(OfflineCache.isAllowedUrl(playType, url)) {
                if(playType==2) {
                    if (!active && isFirstRequest && outerView.offlineMode) {
                        DownloadInfoMode mode = DownLoadManager.mDownLoadInfoMaps.get(OfflineConstants.CURRENT_ID);
                        if(mode != null && mode.state == 5) {
                            File responseFile = OfflineCache.getCacheFile(outerView.context, url);

                            if(responseFile == null || !responseFile.exists()) {
                                return new WebResourceResponse(null, null, null);
                            }

                            ProxyHelper.setProxy(outerView.webView, OfflineConstants.LOCAL_HOST
                                    , 8088, null);

                            active = true;
                        }
                        isFirstRequest = false;
                    }

                    if (active && url.contains(".php")) {
                        PhpRequestHandler requestHandlerPhp = new PhpRequestHandler(outerView.context);
                        OfflineRequest uriPhp = new OfflineRequest();
                        uriPhp.setUrl(url);
                        OfflineResponse pResponse = requestHandlerPhp.handle(uriPhp);
                        if (pResponse != null) {
                            res = new WebResourceResponse(pResponse.getMimeType(), "UTF-8", pResponse.getData());
                            return res;
                        }
                    }
                }
                res = super.shouldInterceptRequest(view, url);
            } else {
                res = new WebResourceResponse(null, null, null);
            }

            return res;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            String originalUrl = view.getUrl();
            boolean canParse = OfflineCache.isAllowedUrl(playType, originalUrl);
            if(canParse) {
                return UrlRouter.route(url, outerView.context);
            }

            return true;
        }
    }

}
