/*
 * Loads the share SDK's images from the app's assets.
 */
package cn.jiguang.share.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

public final class ResourcesManager {
    private ResourcesManager() {
    }

    /**
     * The asset image of the given name, or null if there is none. scaled: drawn at the screen's
     * density (the image taken as mdpi); otherwise drawn at its pixel size.
     */
    public static Drawable getDrawableFromAssest(Context context, String name, boolean scaled) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            if (scaled) {
                bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            if (!scaled) {
                drawable.setTargetDensity(bitmap.getDensity());
            }
            return drawable;
        } catch (IOException e) {
            Logger.w("ResourcesManager", "no asset " + name);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
