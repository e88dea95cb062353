/*
 * Web view client of the sign-in page: when the page sends the user back to the helper's redirect
 * address it stops there, hands the answer to the helper (an authorization code, or the user's
 * refusal as a cancel) and closes the page's screen.
 */
package cn.jiguang.share.android.ui;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jiguang.share.android.auth.AuthorizeHelper;

public class JGWebViewClient extends WebViewClient {
    private final AuthorizeHelper helper;
    private Activity activity;

    public JGWebViewClient(AuthorizeHelper helper) {
        this.helper = helper;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith(helper.getRedirectUrl())) {
            return false;
        }
        if (activity != null) {
            activity.finish();
        }
        String code = Uri.parse(url).getQueryParameter("code");
        if (TextUtils.isEmpty(code)) {
            helper.onAuthCancle();
        } else {
            helper.onAuthComplete(code);
        }
        return true;
    }
}
