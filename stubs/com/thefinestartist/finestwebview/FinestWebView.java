/*
 * Stand-in for the FinestWebView library's FinestWebView: its Builder collects the screen's options
 * (title, colours given as colour resource ids, title size as a dimension resource id, progress bar,
 * JavaScript, back key behaviour, transition animations) and show(url) starts
 * FinestWebViewActivity with them. The screen has no menu, which is what showIconMenu(false) asks
 * for.
 */
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class FinestWebView {

    public static class Builder implements Serializable {
        private final transient Context context;
        String titleDefault;
        boolean updateTitleFromHtml = true;
        int toolbarScrollFlags;
        int iconDefaultColorRes;
        int titleSizeRes;
        boolean javaScriptEnabled;
        int progressBarHeight = -1;
        int progressBarColorRes;
        int titleColorRes;
        int toolbarColorRes;
        int statusBarColorRes;
        boolean backPressToClose;
        int animOpenEnter, animOpenExit, animCloseEnter, animCloseExit;
        boolean showUrl = true;
        String url;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder titleDefault(String title) {
            titleDefault = title;
            return this;
        }

        public Builder updateTitleFromHtml(boolean update) {
            updateTitleFromHtml = update;
            return this;
        }

        public Builder toolbarScrollFlags(int flags) {
            toolbarScrollFlags = flags;
            return this;
        }

        public Builder iconDefaultColorRes(int colorRes) {
            iconDefaultColorRes = colorRes;
            return this;
        }

        /** This stand-in's screen has no menu whatever the value. */
        public Builder showIconMenu(boolean show) {
            return this;
        }

        public Builder titleSizeRes(int dimenRes) {
            titleSizeRes = dimenRes;
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            javaScriptEnabled = enabled;
            return this;
        }

        public Builder progressBarHeight(int px) {
            progressBarHeight = px;
            return this;
        }

        public Builder progressBarColorRes(int colorRes) {
            progressBarColorRes = colorRes;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            titleColorRes = colorRes;
            return this;
        }

        public Builder toolbarColorRes(int colorRes) {
            toolbarColorRes = colorRes;
            return this;
        }

        public Builder statusBarColorRes(int colorRes) {
            statusBarColorRes = colorRes;
            return this;
        }

        public Builder backPressToClose(boolean close) {
            backPressToClose = close;
            return this;
        }

        public Builder setCustomAnimations(int openEnter, int openExit, int closeEnter, int closeExit) {
            animOpenEnter = openEnter;
            animOpenExit = openExit;
            animCloseEnter = closeEnter;
            animCloseExit = closeExit;
            return this;
        }

        public Builder showUrl(boolean show) {
            showUrl = show;
            return this;
        }

        public void show(String url) {
            this.url = url;
            Intent intent = new Intent(context, FinestWebViewActivity.class).putExtra("builder", this);
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            if (context instanceof Activity && animOpenEnter != 0) {
                ((Activity) context).overridePendingTransition(animOpenEnter, animOpenExit);
            }
        }
    }
}
