/*
 * Connects the playback screen's layout views to fields on the activity and sends their taps to
 * its single onClick method, using ButterKnife's Finder. bind first lets the parent binder attach
 * its own views. It then looks up each id in source, casts the view to the field's declared type
 * and stores it. For clickable views it also installs a debouncing listener that forwards to
 * target.onClick. unbind reverses only the field assignments, so bind must run once the layout
 * exists and unbind when those views are torn down.
 */
package com.mellazo.com.zalrerex.cloudlive.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mellazo.R;

public class PlaybackNativeActivity$$ViewBinder<T extends PlaybackNativeActivity> extends BasicHtActivity$$ViewBinder<T> {
  /**
   * The parent binder runs first, so fields declared higher in the activity hierarchy are set
   * before these. findRequiredView fails with an error rather than returning null when an id is
   * absent from source, and the quoted description is used only in that error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    // A single scratch variable is reused for every lookup. Each findRequiredView reassigns it
    // before castView or setOnClickListener reads it, so one pair can never see another pair's
    // view.
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.operation_btn_container, "field 'operationContainer'");
    target.operationContainer = finder.castView(view, R.id.operation_btn_container, "field 'operationContainer'");
    // The field sectionTv is filled from the id notice_tab; renaming either side must keep this
    // pairing in step with the layout.
    view = finder.findRequiredView(source, R.id.notice_tab, "field 'sectionTv'");
    target.sectionTv = finder.castView(view, R.id.notice_tab, "field 'sectionTv'");
    // One lookup serves both the field and the listener below, so the listener attaches to the
    // same view object the field now holds.
    view = finder.findRequiredView(source, R.id.video_visibility_iv, "field 'videoVisibleIv' and method 'onClick'");
    target.videoVisibleIv = finder.castView(view, R.id.video_visibility_iv, "field 'videoVisibleIv'");
    // ButterKnife's debouncing listener shares one enabled flag across all such listeners. A
    // second tap on any bound view before the main thread runs the re-enable post is dropped, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every clickable view forwards into the same handler with itself as the argument, so
        // onClick must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    // The chat, question, notice and album tab containers are the clickable parts of each tab;
    // their icons, labels and red dots bound nearby get fields but no listener.
    view = finder.findRequiredView(source, R.id.chat_tab_layout, "field 'chatTabLayout' and method 'onClick'");
    target.chatTabLayout = finder.castView(view, R.id.chat_tab_layout, "field 'chatTabLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question_tab_layout, "field 'questionTabLayout' and method 'onClick'");
    target.questionTabLayout = finder.castView(view, R.id.question_tab_layout, "field 'questionTabLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.notice_tab_layout, "field 'noticeTabLayout' and method 'onClick'");
    target.noticeTabLayout = finder.castView(view, R.id.notice_tab_layout, "field 'noticeTabLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Red-dot views are only stored here; showing or hiding them is left to the activity through
    // these fields.
    view = finder.findRequiredView(source, R.id.chat_red_dot, "field 'chatRedDot'");
    target.chatRedDot = finder.castView(view, R.id.chat_red_dot, "field 'chatRedDot'");
    view = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'");
    target.ivChat = finder.castView(view, R.id.iv_chat, "field 'ivChat'");
    view = finder.findRequiredView(source, R.id.iv_ask, "field 'ivAsk'");
    target.ivAsk = finder.castView(view, R.id.iv_ask, "field 'ivAsk'");
    view = finder.findRequiredView(source, R.id.iv_broadcast, "field 'ivBroadcast'");
    target.ivBroadcast = finder.castView(view, R.id.iv_broadcast, "field 'ivBroadcast'");
    view = finder.findRequiredView(source, R.id.iv_album, "field 'ivAlbum'");
    target.ivAlbum = finder.castView(view, R.id.iv_album, "field 'ivAlbum'");
    view = finder.findRequiredView(source, R.id.album_tab_layout, "field 'albumLayout' and method 'onClick'");
    target.albumLayout = finder.castView(view, R.id.album_tab_layout, "field 'albumLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.question_red_dot, "field 'questionRedDot'");
    target.questionRedDot = finder.castView(view, R.id.question_red_dot, "field 'questionRedDot'");
    view = finder.findRequiredView(source, R.id.notice_red_dot, "field 'noticeRedDot'");
    target.noticeRedDot = finder.castView(view, R.id.notice_red_dot, "field 'noticeRedDot'");
    view = finder.findRequiredView(source, R.id.chat_tab, "field 'chatTab'");
    target.chatTab = finder.castView(view, R.id.chat_tab, "field 'chatTab'");
    view = finder.findRequiredView(source, R.id.question_tab, "field 'questionTab'");
    target.questionTab = finder.castView(view, R.id.question_tab, "field 'questionTab'");
    view = finder.findRequiredView(source, R.id.album_tab, "field 'albumTab'");
    target.albumTab = finder.castView(view, R.id.album_tab, "field 'albumTab'");
    // The seek bar and its container are stored as separate fields, so the activity can show or
    // hide the whole bar independently of updating its progress.
    view = finder.findRequiredView(source, R.id.seek_bar_layout, "field 'seekbarLayout'");
    target.seekbarLayout = finder.castView(view, R.id.seek_bar_layout, "field 'seekbarLayout'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.controller_iv, "field 'controlIv' and method 'onClick'");
    target.controlIv = finder.castView(view, R.id.controller_iv, "field 'controlIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Total and current duration views are stored for the activity to write text into; this binder
    // never sets their content.
    view = finder.findRequiredView(source, R.id.total_duration, "field 'totalDuration'");
    target.totalDuration = finder.castView(view, R.id.total_duration, "field 'totalDuration'");
    view = finder.findRequiredView(source, R.id.current_duration, "field 'currentDuration'");
    target.currentDuration = finder.castView(view, R.id.current_duration, "field 'currentDuration'");
    view = finder.findRequiredView(source, R.id.iv_go_back, "field 'goBack' and method 'onClick'");
    target.goBack = finder.castView(view, R.id.iv_go_back, "field 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.ll_tablayout, "field 'll_tablayout'");
    target.ll_tablayout = finder.castView(view, R.id.ll_tablayout, "field 'll_tablayout'");
    // The download icon is both a field and a click target, like tvSpeed below, so the activity
    // can change its look while the shared handler reacts to taps.
    view = finder.findRequiredView(source, R.id.iv_start_download, "field 'ivStartDownload' and method 'onClick'");
    target.ivStartDownload = finder.castView(view, R.id.iv_start_download, "field 'ivStartDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onClick'");
    target.tvSpeed = finder.castView(view, R.id.tv_speed, "field 'tvSpeed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These five views get a listener but no field, so nothing in the activity keeps a reference
    // to them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.fullScreen_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ppt_Layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exchange, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.network_choice_iv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh icon is the last listener-only view; all five route to the same onClick as the
    // field-backed clickable views.
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The parent's fields are cleared first, then the 29 fields assigned in bind. Listeners are not
   * removed, so they stay attached to the views and still hold the target until those views are
   * released.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.viewPager = null;
    target.operationContainer = null;
    target.sectionTv = null;
    target.videoVisibleIv = null;
    target.tabLayout = null;
    target.chatTabLayout = null;
    target.questionTabLayout = null;
    target.noticeTabLayout = null;
    target.chatRedDot = null;
    target.ivChat = null;
    target.ivAsk = null;
    target.ivBroadcast = null;
    target.ivAlbum = null;
    target.albumLayout = null;
    target.questionRedDot = null;
    target.noticeRedDot = null;
    target.chatTab = null;
    target.questionTab = null;
    target.albumTab = null;
    target.seekbarLayout = null;
    target.seekBar = null;
    target.controlIv = null;
    target.totalDuration = null;
    target.currentDuration = null;
    target.goBack = null;
    target.titleBar = null;
    target.ll_tablayout = null;
    target.ivStartDownload = null;
    // Any field added to bind needs a matching null assignment here. Otherwise the activity keeps
    // a reference to that view after unbind.
    target.tvSpeed = null;
  }
}
