/*
 * Switches a shared empty-state container between a loading wheel, a message with an icon, and
 * hidden. Every method looks up the same children by id: pb_loading (a ProgressWheel),
 * tv_empty_message (a TextView) and, in the success case, fl_empty_view. The error and no-data
 * variants also attach the caller's click listener to the whole container. Callers pick one method
 * per state change, because each call fully sets the visibility of the children it touches.
 */
package com.bralabex.wheateandtest.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.mApp;

public class EmptyViewUtils {




    /**
     * Shows the wheel and hides the message; a null container is ignored, but the container must
     * hold both ids or the setVisibility calls throw.
     */
    public static void showLoading(ViewGroup emptyView) {
        if (emptyView != null) {
            ProgressWheel pbLoading = (ProgressWheel) emptyView.findViewById(R.id.pb_loading);
            pbLoading.setVisibility(View.VISIBLE);
            TextView tvEmptyMsg = (TextView) emptyView.findViewById(R.id.tv_empty_message);
            tvEmptyMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the wheel and shows the fixed network-error text with the net_error_img icon. The
     * listener goes on the whole container, so a tap anywhere on it reaches the caller, and it
     * replaces any listener set earlier.
     */
    public static void showNetErrorEmpty(ViewGroup emptyView, View.OnClickListener view) {
        if (emptyView != null) {
            ProgressWheel pbLoading = (ProgressWheel) emptyView.findViewById(R.id.pb_loading);
            pbLoading.setVisibility(View.GONE);
            TextView tvEmptyMsg = (TextView) emptyView.findViewById(R.id.tv_empty_message);
            tvEmptyMsg.setVisibility(View.VISIBLE);
            tvEmptyMsg.setText("网络异常~请检查你的网络无误后再重试");
            Drawable drawable = mApp.getmContext().getResources().getDrawable(R.drawable.net_error_img);
            // setCompoundDrawables draws using the drawable's own bounds, so without this the icon
            // has zero size and does not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The icon is placed to the left of the text only; the other three sides are cleared.
            tvEmptyMsg.setCompoundDrawables(drawable, null, null, null);

            emptyView.setOnClickListener(view);
        }
    }

    /**
     * Same steps as the network case but with the new_ts_b icon and a fixed "no data" text.
     */
    public static void showNoDataEmpty(ViewGroup emptyView, View.OnClickListener view) {
        if (emptyView != null) {
            ProgressWheel pbLoading = (ProgressWheel) emptyView.findViewById(R.id.pb_loading);
            pbLoading.setVisibility(View.GONE);
            TextView tvEmptyMsg = (TextView) emptyView.findViewById(R.id.tv_empty_message);
            tvEmptyMsg.setVisibility(View.VISIBLE);
            Drawable drawable = mApp.getmContext().getResources().getDrawable(R.drawable.new_ts_b);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvEmptyMsg.setCompoundDrawables(drawable, null, null, null);
            tvEmptyMsg.setText("没有任何数据");
            emptyView.setOnClickListener(view);
        }
    }

    /**
     * Overload of the no-data state that shows the caller's text instead of the fixed one.
     */
    public static void showNoDataEmpty(ViewGroup emptyView, View.OnClickListener view,String msg) {
        if (emptyView != null) {
            ProgressWheel pbLoading = (ProgressWheel) emptyView.findViewById(R.id.pb_loading);
            pbLoading.setVisibility(View.GONE);
            TextView tvEmptyMsg = (TextView) emptyView.findViewById(R.id.tv_empty_message);
            tvEmptyMsg.setVisibility(View.VISIBLE);
            Drawable drawable = mApp.getmContext().getResources().getDrawable(R.drawable.new_ts_b);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvEmptyMsg.setCompoundDrawables(drawable, null, null, null);
            tvEmptyMsg.setText(msg);
            emptyView.setOnClickListener(view);
        }
    }

    /**
     * Server-busy state: it uses the same icon as the network error but different fixed text.
     */
    public static void showErrorDataEmpty(ViewGroup emptyView,View.OnClickListener view){
        if (emptyView != null) {
            ProgressWheel pbLoading = (ProgressWheel)emptyView.findViewById(R.id.pb_loading);
            pbLoading.setVisibility(View.GONE);
            TextView tvEmptyMsg = (TextView)emptyView.findViewById(R.id.tv_empty_message);
            tvEmptyMsg.setVisibility(View.VISIBLE);
            Drawable drawable = mApp.getmContext().getResources().getDrawable(R.drawable.net_error_img);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvEmptyMsg.setCompoundDrawables(drawable,null,null,null);
            tvEmptyMsg.setText("服务器繁忙，请稍后尝试！");

            emptyView.setOnClickListener(view);
        }

    }

    /**
     * Same as the server-busy state with caller text; note the message comes first here, unlike
     * the no-data overload.
     */
    public static void showErrorDataEmpty(String msg,ViewGroup emptyView,View.OnClickListener view){
        if (emptyView != null) {
            ProgressWheel pbLoading = (ProgressWheel)emptyView.findViewById(R.id.pb_loading);
            pbLoading.setVisibility(View.GONE);
            TextView tvEmptyMsg = (TextView)emptyView.findViewById(R.id.tv_empty_message);
            tvEmptyMsg.setVisibility(View.VISIBLE);
            Drawable drawable = mApp.getmContext().getResources().getDrawable(R.drawable.net_error_img);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvEmptyMsg.setCompoundDrawables(drawable,null,null,null);
            tvEmptyMsg.setText(msg);
            emptyView.setOnClickListener(view);
        }

    }

    /**
     * Hides the wheel, the message and fl_empty_view. This method has no null check, so emptyView
     * must be non-null. None of the methods here make fl_empty_view visible again.
     */
    public static void showSuccessDataEmpty(ViewGroup emptyView) {
        ProgressWheel pbLoading = (ProgressWheel)emptyView.findViewById(R.id.pb_loading);
        pbLoading.setVisibility(View.GONE);
        TextView tvEmptyMsg = (TextView)emptyView.findViewById(R.id.tv_empty_message);
        tvEmptyMsg.setVisibility(View.GONE);
        FrameLayout fl_empty_view = (FrameLayout)emptyView.findViewById(R.id.fl_empty_view);
        fl_empty_view.setVisibility(View.GONE);
    }




}
