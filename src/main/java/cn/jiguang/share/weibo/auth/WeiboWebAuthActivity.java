/*
 * Web page for Weibo authorization. onCreate runs the base setup, then sets up the WebView from an
 * AuthView with JavaScript, DOM storage and a private database directory. It installs the given
 * JGWebViewClient, puts the shared header above the page and loads the helper's authorize url.
 * setAuthorizeHelper and setWebViewClient must be called before onCreate: a null helper makes the
 * loadUrl line throw NullPointerException. onDestroy detaches and destroys the WebView before the
 * base teardown.
 */
package cn.jiguang.share.weibo.auth;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.jiguang.share.android.auth.AuthView;
import cn.jiguang.share.android.ui.JGWebViewClient;

/**
 * 提供认证功能的WEB界面
 */
public class WeiboWebAuthActivity extends WeiboAuthActivity {

	private static final String databaseDirName;

    // Decodes the obfuscated string constant
    static {
        char[] chars = "".toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int key;
            switch (pos % 5) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 15;
                    break;
                case 2:
                    key = 40;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 14;
                    break;
            }
            chars[pos] = (char) (key ^ chars[pos]);
        }

        databaseDirName = new String(chars).intern();
    }

	private WebView webView;
	private JGWebViewClient webViewClient;

	public void setWebViewClient(JGWebViewClient webViewClient) {
		this.webViewClient = webViewClient;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		AuthView authView = new AuthView(activity);
		webView = authView.getWebView();
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setSavePassword(false);
		// Context.getDir creates the directory if needed. MODE_PRIVATE keeps it inside the app's
		// own storage.
		settings.setDatabasePath(activity.getDir(databaseDirName, Context.MODE_PRIVATE).getPath());

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		if (webViewClient != null) {
			// The client gets the activity before it is attached to the WebView.
			webViewClient.setActivity(activity);
		}
		webView.setWebViewClient(webViewClient);

		// Index 0 puts the header above the WebView inside the AuthView.
		authView.addView(createContentView(), 0);
		activity.setContentView(authView);

		webView.loadUrl(authorizeHelper.getAuthorizeUrl());
	}

	@Override
	public void onDestroy() {
		// If onCreate never ran, webView is null and getParent throws. A null parent also throws.
		// Both are caught so that cleanup can continue.
		try {
			ViewGroup parent = (ViewGroup) webView.getParent();
			parent.removeView(webView);
		} catch (Exception e) {

		}
		if (webView != null) {
			try {
				webView.removeAllViews();
				webView.destroy();
			} catch (Exception e) {

			}
			// Clearing the field lets a repeated onDestroy skip the destroy step.
			webView = null;
		}
		// The base teardown runs last, after the WebView is gone.
		super.onDestroy();
	}

}
