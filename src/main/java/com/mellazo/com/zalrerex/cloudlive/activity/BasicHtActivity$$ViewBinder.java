/*
 * Connects the classroom base screen's views to its fields with ButterKnife's Finder: the board
 * container, the video container and the title. The live and playback binders call it first.
 */
package com.mellazo.com.zalrerex.cloudlive.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.mellazo.R;

public class BasicHtActivity$$ViewBinder<T extends BasicHtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ppt_Layout, "field 'pptLayout'");
    target.pptLayout = finder.castView(view, R.id.ppt_Layout, "field 'pptLayout'");
    view = finder.findRequiredView(source, R.id.video_container, "field 'videoViewContainer'");
    target.videoViewContainer = finder.castView(view, R.id.video_container, "field 'videoViewContainer'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
  }

  @Override public void unbind(T target) {
    target.pptLayout = null;
    target.videoViewContainer = null;
    target.titleTv = null;
  }
}
