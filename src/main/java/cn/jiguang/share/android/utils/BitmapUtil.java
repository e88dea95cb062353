/*
 * Turns an image (a file or a bitmap) into JPEG bytes no larger than a given size, halving the
 * picture until it fits; used for the thumbnail on the Weibo share screen.
 */
package cn.jiguang.share.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** The image file as JPEG bytes of at most maxBytes, or null if the file holds no image. */
    public static byte[] fileTothumbData(String path, long maxBytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while ((long) (options.outWidth / sample) * (options.outHeight / sample) > maxBytes) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        byte[] data = bitmapToByte(bitmap, maxBytes);
        bitmap.recycle();
        return data;
    }

    /** The bitmap as JPEG bytes of at most maxBytes; the given bitmap is left as it is. */
    public static byte[] bitmapToByte(Bitmap bitmap, long maxBytes) {
        Bitmap current = bitmap;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            current.compress(Bitmap.CompressFormat.JPEG, 85, out);
            if (out.size() <= maxBytes || (current.getWidth() == 1 && current.getHeight() == 1)) {
                if (current != bitmap) {
                    current.recycle();
                }
                return out.toByteArray();
            }
            Bitmap smaller = Bitmap.createScaledBitmap(current, Math.max(1, current.getWidth() / 2),
                    Math.max(1, current.getHeight() / 2), true);
            if (current != bitmap) {
                current.recycle();
            }
            current = smaller;
        }
    }
}
