/*
 * Stand-in for the PhotoPicker fork's PhotoPickUtils: init keeps the image loader the picker draws
 * its thumbnails with, and onActivityResult turns any activity result into one PickHandler call: a
 * cancelled result gives onPickCancle; an OK result that carries the picker's photo list gives
 * onPickSuccess; anything else (such as another screen's result) gives onPickFail. This stand-in
 * has no preview screen, so onPreviewBack is never called.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import java.util.ArrayList;

public class PhotoPickUtils {
    private static Initer initer;

    /** Draws the image file at path into the view. */
    public interface Initer {
        void display(ImageView view, String path);
    }

    public interface PickHandler {
        void onPickSuccess(ArrayList<String> photos, int requestCode);

        void onPreviewBack(ArrayList<String> photos, int requestCode);

        void onPickFail(String error, int requestCode);

        void onPickCancle(int requestCode);
    }

    public static void init(Context context, Initer imageLoader) {
        initer = imageLoader;
    }

    public static void display(ImageView view, String path) {
        initer.display(view, path);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, PickHandler handler) {
        if (resultCode == Activity.RESULT_CANCELED) {
            handler.onPickCancle(requestCode);
            return;
        }
        ArrayList<String> photos = data == null ? null : data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (resultCode == Activity.RESULT_OK && photos != null) handler.onPickSuccess(photos, requestCode);
        else handler.onPickFail("the result holds no picked photos", requestCode);
    }
}
