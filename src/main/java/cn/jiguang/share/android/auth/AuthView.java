/*
 * The sign-in screen's view: a vertical layout holding the web view that shows the platform's
 * sign-in page; the screen puts its title bar above it.
 */
package cn.jiguang.share.android.auth;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.LinearLayout;

public class AuthView extends LinearLayout {
    private final WebView webView;

    public AuthView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        webView = new WebView(activity);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    public WebView getWebView() {
        return webView;
    }
}
