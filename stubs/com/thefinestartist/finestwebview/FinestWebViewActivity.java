/*
 * Stand-in for the FinestWebView library's FinestWebViewActivity: a toolbar (back arrow, title,
 * optional url line), a thin progress bar and a JavaScript-capable WebView that loads the url given
 * to FinestWebView.Builder.show, styled with the Builder's colours and sizes. The title starts as
 * titleDefault and follows the page's <title> when updateTitleFromHtml is on. The back key walks
 * the web history first unless backPressToClose is set; closing plays the Builder's close
 * animations. With the scroll toolbar flag (1) the toolbar hides while the page scrolls down and
 * comes back on scrolling up when enterAlways (4) is set, else at the top.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FinestWebViewActivity extends Activity {
    private FinestWebView.Builder b;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        b = (FinestWebView.Builder) getIntent().getSerializableExtra("builder");
        Resources r = getResources();
        float dp = r.getDisplayMetrics().density;
        if (Build.VERSION.SDK_INT >= 21 && b.statusBarColorRes != 0) {
            getWindow().setStatusBarColor(r.getColor(b.statusBarColorRes));
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        final LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setMinimumHeight((int) (56 * dp));
        if (b.toolbarColorRes != 0) bar.setBackgroundColor(r.getColor(b.toolbarColorRes));
        TextView back = new TextView(this);
        back.setText("\u2190");
        back.setTextSize(22);
        back.setPadding((int) (16 * dp), 0, (int) (16 * dp), 0);
        if (b.iconDefaultColorRes != 0) back.setTextColor(r.getColor(b.iconDefaultColorRes));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        bar.addView(back);
        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(this);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(b.titleDefault);
        if (b.titleColorRes != 0) title.setTextColor(r.getColor(b.titleColorRes));
        if (b.titleSizeRes != 0) title.setTextSize(TypedValue.COMPLEX_UNIT_PX, r.getDimension(b.titleSizeRes));
        titles.addView(title);
        final TextView urlLine = new TextView(this);
        urlLine.setSingleLine();
        urlLine.setEllipsize(TextUtils.TruncateAt.END);
        urlLine.setTextSize(12);
        urlLine.setTextColor(title.getCurrentTextColor());
        urlLine.setVisibility(b.showUrl ? View.VISIBLE : View.GONE);
        titles.addView(urlLine);
        bar.addView(titles, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        final ProgressBar progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        if (Build.VERSION.SDK_INT >= 21 && b.progressBarColorRes != 0) {
            progress.setProgressTintList(ColorStateList.valueOf(r.getColor(b.progressBarColorRes)));
        }
        root.addView(progress, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                b.progressBarHeight >= 0 ? b.progressBarHeight : (int) (2 * dp)));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(b.javaScriptEnabled);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                urlLine.setText(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String text) {
                if (b.updateTitleFromHtml && !TextUtils.isEmpty(text)) title.setText(text);
            }
        });
        if (Build.VERSION.SDK_INT >= 23 && (b.toolbarScrollFlags & 1) != 0) {
            webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int x, int y, int oldX, int oldY) {
                    if (y > oldY && y > bar.getHeight()) bar.setVisibility(View.GONE);
                    else if (y < oldY && ((b.toolbarScrollFlags & 4) != 0 || y == 0)) bar.setVisibility(View.VISIBLE);
                }
            });
        }
        root.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView.loadUrl(b.url);
    }

    @Override
    public void onBackPressed() {
        if (!b.backPressToClose && webView.canGoBack()) webView.goBack();
        else close();
    }

    private void close() {
        finish();
        if (b.animCloseEnter != 0) overridePendingTransition(b.animCloseEnter, b.animCloseExit);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
