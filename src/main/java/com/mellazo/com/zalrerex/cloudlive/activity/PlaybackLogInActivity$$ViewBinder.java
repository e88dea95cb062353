/*
 * Finds the five views of the login screen by id and stores them in the activity's fields. Taps on
 * the two tab labels and the apply link are sent to the activity's onClick(View). This binder has
 * no parent binder, so bind and unbind handle every field themselves.
 */
package com.mellazo.com.zalrerex.cloudlive.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellazo.R;

public class PlaybackLogInActivity$$ViewBinder<T extends PlaybackLogInActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each lookup is required; if the layout lacks one of these ids, bind fails with the quoted
      // description.
      view = finder.findRequiredView(source, R.id.tv_room, "field 'tvTabLive' and method 'onClick'");
      target.tvTabLive = finder.castView(view, R.id.tv_room, "field 'tvTabLive'");
      // Each listener ignores a tap that arrives right after one it has just handled, then passes
      // the view on so onClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_course, "field 'tvTabPlayback' and method 'onClick'");
      target.tvTabPlayback = finder.castView(view, R.id.tv_course, "field 'tvTabPlayback'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.package_tv, "field 'packageTv'");
      target.packageTv = finder.castView(view, R.id.package_tv, "field 'packageTv'");
      view = finder.findRequiredView(source, R.id.apply_for, "field 'applyForTv' and method 'onClick'");
      target.applyForTv = finder.castView(view, R.id.apply_for, "field 'applyForTv'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
      target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    }

    @Override public void unbind(T target) {
      // Clearing the fields stops the activity from holding its views; the click listeners set in
      // bind are not removed.
      target.tvTabLive = null;
      target.tvTabPlayback = null;
      target.packageTv = null;
      target.applyForTv = null;
      target.viewPager = null;
    }
  }
