/*
 * Stand-in for the AndroidSweetSheet library's CustomDelegate, in the customised form the app used:
 * the sheet's content is the caller's custom view under a header with a question-type label, an
 * "n/total" counter and a description line (the three extra setters fill them, before or after
 * the sheet is built). With dragEnable a small handle bar sits on top. The animation type chooses
 * how the sheet rises: DuangAnimation overshoots, DuangLayoutAnimation also slides in the custom
 * view's children one after another.
 */
package com.mingle.sweetpick;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDelegate {

    public enum AnimationType {
        DuangAnimation, DuangLayoutAnimation
    }

    final boolean dragEnable;
    final AnimationType animationType;
    View customView;
    private TextView nameView, countView, bewriteView;
    private CharSequence name, count, bewrite;

    public CustomDelegate(boolean dragEnable, AnimationType animationType) {
        this.dragEnable = dragEnable;
        this.animationType = animationType;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    public void setProblem_name(String text) {
        name = text;
        show(nameView, text);
    }

    public void setProblem_count(String text) {
        count = text;
        show(countView, text);
    }

    public void setBewrite(String text) {
        bewrite = text;
        show(bewriteView, text);
    }

    /** Builds the sheet: handle, header row, description and the custom view, on white. */
    LinearLayout createSheet(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.WHITE);
        sheet.setClickable(true);
        if (dragEnable) {
            View handle = new View(context);
            GradientDrawable d = new GradientDrawable();
            d.setColor(Color.LTGRAY);
            d.setCornerRadius(2 * density);
            handle.setBackground(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (40 * density), (int) (4 * density));
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.topMargin = (int) (8 * density);
            sheet.addView(handle, lp);
        }
        LinearLayout header = new LinearLayout(context);
        header.setPadding(pad, pad, pad, 0);
        nameView = text(context, 16, Color.BLACK);
        header.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        countView = text(context, 14, Color.GRAY);
        header.addView(countView);
        sheet.addView(header);
        bewriteView = text(context, 14, Color.DKGRAY);
        bewriteView.setPadding(pad, pad / 2, pad, 0);
        sheet.addView(bewriteView);
        show(nameView, name);
        show(countView, count);
        show(bewriteView, bewrite);
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        sheet.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return sheet;
    }

    private static TextView text(Context context, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(sp);
        t.setTextColor(color);
        return t;
    }

    private static void show(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }
}
