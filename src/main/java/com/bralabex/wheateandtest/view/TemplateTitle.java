/*
 * Title bar of the account-edit screens: a back control that closes the screen, the title and a
 * text action on the right (e.g. save). Title and action text come from the layout
 * (app:ttTitleText, app:ttMoreText); the screen sets what the action does.
 */
package com.bralabex.wheateandtest.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;

public class TemplateTitle extends RelativeLayout {

    private TextView mMore;

    public TemplateTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundResource(R.color.qb_bar_bg);
        }
        LayoutInflater.from(context).inflate(R.layout.view_template_title, this, true);
        TextView title = (TextView) findViewById(R.id.template_title);
        mMore = (TextView) findViewById(R.id.template_more);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TemplateTitle);
        title.setText(a.getString(R.styleable.TemplateTitle_ttTitleText));
        mMore.setText(a.getString(R.styleable.TemplateTitle_ttMoreText));
        a.recycle();
        findViewById(R.id.template_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public void setMoreTextAction(View.OnClickListener listener) {
        mMore.setOnClickListener(listener);
    }
}
