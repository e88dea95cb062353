/*
 * Stand-in for the AndroidSweetSheet library's SweetSheet: a bottom sheet inside the given
 * RelativeLayout. setDelegate attaches the sheet (with the delegate's custom view) and a dim
 * background to the parent at once, hidden; toggle() shows it rising from the bottom, or hides it
 * when it is shown; dismiss() slides it down and hides it. While background clicks are enabled
 * (the default), a tap on the dim background hides the sheet.
 */
package com.mingle.sweetpick;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SweetSheet {

    private final RelativeLayout parent;
    private CustomDelegate delegate;
    private View background;
    private LinearLayout sheet;
    private boolean backgroundClickEnable = true, shown;

    public SweetSheet(RelativeLayout parent) {
        this.parent = parent;
    }

    public void setDelegate(CustomDelegate delegate) {
        if (sheet != null) {
            parent.removeView(background);
            parent.removeView(sheet);
        }
        this.delegate = delegate;
        shown = false;
        background = new View(parent.getContext());
        background.setBackgroundColor(0x66000000);
        background.setVisibility(View.GONE);
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backgroundClickEnable) {
                    dismiss();
                }
            }
        });
        parent.addView(background, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        sheet = delegate.createSheet(parent.getContext());
        sheet.setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parent.addView(sheet, lp);
    }

    public void setBackgroundClickEnable(boolean enable) {
        backgroundClickEnable = enable;
    }

    public void toggle() {
        if (shown) {
            dismiss();
        } else if (sheet != null) {
            show();
        }
    }

    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        Animation out = slide(0, 1, new DecelerateInterpolator());
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!shown) {
                    background.setVisibility(View.GONE);
                    sheet.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        sheet.startAnimation(out);
    }

    private void show() {
        shown = true;
        background.setVisibility(View.VISIBLE);
        sheet.setVisibility(View.VISIBLE);
        AlphaAnimation fade = new AlphaAnimation(0, 1);
        fade.setDuration(300);
        background.startAnimation(fade);
        if (delegate.animationType == CustomDelegate.AnimationType.DuangLayoutAnimation
                && delegate.customView instanceof ViewGroup) {
            LayoutAnimationController lac = new LayoutAnimationController(slide(1, 0, new DecelerateInterpolator()), 0.1f);
            ((ViewGroup) delegate.customView).setLayoutAnimation(lac);
            ((ViewGroup) delegate.customView).scheduleLayoutAnimation();
        }
        sheet.startAnimation(slide(1, 0, new OvershootInterpolator()));
    }

    private static Animation slide(float fromY, float toY, Interpolator interpolator) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(300);
        a.setInterpolator(interpolator);
        return a;
    }
}
