/*
 * Pages of the image viewer: one ImageFragment per image (URL or file path) in list order. An
 * ImageFragment shows its image fitted to the page on black; two fingers zoom it (1x to 4x), a
 * double tap toggles 1x and 2x, and one finger moves a zoomed image within its bounds. While the
 * image is zoomed, or two fingers are down, the pager does not take the gesture for paging.
 */
package com.wb.photoLib.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class ImageViewpageAdapter extends FragmentStatePagerAdapter {

    private List<String> mImages;

    public ImageViewpageAdapter(FragmentManager fm, List<String> images) {
        super(fm);
        this.mImages = images;
    }

    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(mImages.get(position));
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    public static class ImageFragment extends Fragment {

        private static final float MAX_SCALE = 4f;
        private ImageView mImage;

        static ImageFragment newInstance(String image) {
            Bundle args = new Bundle();
            args.putString("image", image);
            ImageFragment fragment = new ImageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout page = new FrameLayout(inflater.getContext());
            page.setBackgroundColor(Color.BLACK);
            mImage = new ImageView(inflater.getContext());
            mImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(mImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(this).load(getArguments().getString("image")).into(mImage);
            final ScaleGestureDetector pinch = new ScaleGestureDetector(inflater.getContext(),
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            zoom(mImage.getScaleX() * detector.getScaleFactor());
                            return true;
                        }
                    });
            final GestureDetector drag = new GestureDetector(inflater.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    move(mImage.getTranslationX() - distanceX, mImage.getTranslationY() - distanceY);
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    zoom(mImage.getScaleX() > 1f ? 1f : 2f);
                    return true;
                }
            });
            page.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    pinch.onTouchEvent(event);
                    drag.onTouchEvent(event);
                    v.getParent().requestDisallowInterceptTouchEvent(mImage.getScaleX() > 1f || event.getPointerCount() > 1);
                    return true;
                }
            });
            return page;
        }

        private void zoom(float scale) {
            scale = Math.max(1f, Math.min(MAX_SCALE, scale));
            mImage.setScaleX(scale);
            mImage.setScaleY(scale);
            move(mImage.getTranslationX(), mImage.getTranslationY());
        }

        /** Moves the image, keeping its zoomed edges outside the page. */
        private void move(float x, float y) {
            float spareX = mImage.getWidth() * (mImage.getScaleX() - 1f) / 2f;
            float spareY = mImage.getHeight() * (mImage.getScaleY() - 1f) / 2f;
            mImage.setTranslationX(Math.max(-spareX, Math.min(spareX, x)));
            mImage.setTranslationY(Math.max(-spareY, Math.min(spareY, y)));
        }
    }
}
