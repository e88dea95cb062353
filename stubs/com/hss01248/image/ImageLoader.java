/*
 * Stand-in for the hss01248 ImageLoader library's ImageLoader: with(context) starts a request
 * (ConfigBuilder), file(path) names a local image file, placeHolder(resId, asError) the drawable
 * shown until the image is decoded (and, when asError is set, also if it cannot be), and
 * into(view) loads it through Glide. The context may be null: the view's own context is used then.
 */
package com.hss01248.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.io.File;

public class ImageLoader {

    public static ConfigBuilder with(Context context) {
        return new ConfigBuilder(context);
    }

    public static class ConfigBuilder {
        private final Context context;
        private String filePath;
        private int placeHolderResId;
        private boolean placeHolderAsError;

        ConfigBuilder(Context context) {
            this.context = context;
        }

        public ConfigBuilder file(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public ConfigBuilder placeHolder(int resId, boolean asError) {
            this.placeHolderResId = resId;
            this.placeHolderAsError = asError;
            return this;
        }

        public void into(ImageView view) {
            DrawableRequestBuilder<File> request = Glide.with(context != null ? context : view.getContext())
                    .load(new File(filePath));
            if (placeHolderResId != 0) {
                request.placeholder(placeHolderResId);
                if (placeHolderAsError) {
                    request.error(placeHolderResId);
                }
            }
            request.into(view);
        }
    }
}
