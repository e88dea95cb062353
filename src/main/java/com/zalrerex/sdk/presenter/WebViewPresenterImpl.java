/*
 * Owns at most one MtWebView and forwards calls to it. initWebView creates the view,
 * setPPTContainer places it in a layout, and release detaches it, destroys it and nulls the field.
 * Most forwarding methods check for null, so they do nothing before initWebView or after release.
 * hideView, showView and setPPTContainer have no such check and need a live view. The container
 * field is shared by setPPTContainer, removeFromContainer and release.
 */
package com.zalrerex.sdk.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.Callback;
import com.zalrerex.sdk.event.HtMessageListener;
import com.zalrerex.sdk.event.IMtEventListener;
import com.zalrerex.sdk.widget.MtWebView;

import org.json.JSONObject;

public class WebViewPresenterImpl {
    /**
     * Stays null until initWebView runs and again after release; the null checks throughout depend
     * on this.
     */
    private MtWebView webView;
    /**
     * Set only by setPPTContainer; release and removeFromContainer detach the view from it but
     * keep the reference.
     */
    private ViewGroup container;
    private Context context;

    public WebViewPresenterImpl(Context context) {
        this.context = context;
    }

    public void emit(String cmd, String msg, Callback callback) {
        if(webView != null) {
            webView.emit(cmd, msg, callback);
        }
    }

    public void emit(String toUserId, String label, String text, Callback callback) {
        if(webView != null) {
            webView.emit(toUserId, label, text, callback);
        }
    }

    public void emit(JSONObject data, Callback callback) {
        if(webView != null) {
            webView.emit(data, callback);
        }
    }

    public void getOperators() {
        if(webView != null) {
            webView.getOperators();
        }
    }

    public void getVote(String voteId, Callback callback) {
        if(webView != null) {
            webView.getVote(voteId, callback);
        }
    }

    /**
     * Requires initWebView to have run and release not to have run, since webView is dereferenced
     * without a check.
     */
    public void hideView() {
        webView.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a new MtWebView that fills its parent; the view is not shown until setPPTContainer
     * adds it to a layout.
     */
    public void initWebView() {
        webView = new MtWebView(context);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if(MtConfig.getInstance().playType == 2) {
            int mode = MtConfig.getInstance().mode;
        }
    }

    public void loadMainBoard(String url) {
        if(webView != null) {
            webView.loadMainBoard(url);
        }
    }

    public void off(String event) {
        if(webView != null) {
            webView.off(event);
        }
    }

    public void on(String event, HtMessageListener listener) {
        if(webView != null) {
            webView.on(event, listener);
        }
    }

    public void pauseWebView(long time) {
        if(webView != null) {
            webView.pauseCameraPlay(time);
        }
    }

    public void playbackSeek(long position) {
        if(webView != null) {
            webView.playbackSeek(position);
        }
    }

    public void refreshPlayTime() {
        if(webView != null) {
            webView.refreshPlayTime();
        }
    }

    /**
     * Detaches the view before destroying it; the widget's destroy also removes its own entries
     * from the shared UrlRouter.listeners map.
     */
    public void release() {
        if(container != null) {
            container.removeView(webView);
        }

        if(webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    public void reload() {

    }

    public void removeFromContainer() {
        if(container != null && webView != null) {
            container.removeView(webView);
        }
    }

    public void resetWebView() {
    }

    /**
     * The widget resumes by seeking the page to the given position.
     */
    public void resumeWebView(long time) {
        if(webView != null) {
            webView.resumeCameraPlay(time);
        }
    }

    public void sendFlower() {
        if(webView != null) {
            webView.sendFlower();
        }
    }

    public void sendVote(String voteId, String voteText, Callback callback) {
        if(webView != null) {
            webView.sendVote(voteId, voteText, callback);
        }
    }

    /**
     * The widget also stores this listener in the shared UrlRouter.eventListener. A listener
     * passed before initWebView is dropped.
     */
    public void setMtEventListener(IMtEventListener eventListener) {
        if(webView != null) {
            webView.setMtEventListener(eventListener);
        }
    }

    public void setOnKeyListener(View.OnKeyListener listener) {
        if(webView != null) {
            webView.setOnKeyListener(listener);
        }
    }

    public void setOperator(String sourceName, String mode) {
        if(webView != null) {
            webView.setOperator(sourceName, mode);
        }
    }

    /**
     * Call after initWebView. Adding at index 0 puts the web view beneath the container's other
     * children.
     */
    public void setPPTContainer(ViewGroup container) {
        this.container = container;
        this.container.addView(webView, 0);
    }

    /**
     * Raises the view above its siblings, reversing the index-0 placement so that it receives
     * touches.
     */
    public void setWebviewTouchable() {
        if(webView != null) {
            webView.bringToFront();
        }
    }

    public void showView() {
        webView.setVisibility(View.VISIBLE);
    }

    public void startPoll() {
        if(webView != null) {
            webView.startPollPlayTime();
        }
    }

    public void stopPoll() {
        if(webView != null) {
            webView.stopPollPlayTime();
        }
    }

    public void syncTime() {
        if(webView != null) {
            webView.syncTime();
        }
    }

    /**
     * pos is in milliseconds; the widget stores pos / 1000f for the page to read as seconds, so
     * 1500 becomes 1.5.
     */
    public void updatePlayPosition(int pos) {
        if(webView != null) {
            webView.setPlayDuration(pos);
        }
    }

    /**
     * The widget's requestLayout override also resizes the inner WebView, to screen size in mode 1
     * or to match the parent in mode 2.
     */
    public void webViewGetFocus() {
        if(webView != null) {
            webView.requestFocus();
            webView.requestLayout();
        }
    }

    public void webviewClear() {
        if(webView != null) {
            webView.clear();
        }
    }
}
