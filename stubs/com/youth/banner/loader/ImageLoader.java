/*
 * Stand-in for the Banner library's ImageLoader: the app's subclass loads one banner image (a URL
 * or other path object) into the ImageView the banner gives it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
